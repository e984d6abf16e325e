package app.heating.area;

import app.binding.model.Hidable;

/**
 * Contract for the heating areas section: four area rows plus the hidden flag from Hidable.
 */
public interface HeatingAreas extends Hidable {
    AreaItem getHeatedAreaInfo();

    AreaItem getThermostatCableLength();

    AreaItem getTiledAreaInfo();

    AreaItem getShowerHeatedAreaInfo();
}
