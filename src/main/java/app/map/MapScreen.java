/*
 * Map view contract: settings and locate buttons, underlined settings text, pins, and a map area,
 * which is the only value it lets callers set.
 */
package app.map;

import app.button.ButtonModel;
import app.property.ViewModelHolder;

import java.util.List;

public interface MapScreen extends ViewModelHolder, androidx.databinding.Observable {
    ButtonModel getOpenSettingsButton();

    ButtonModel getLocateButton();

    void setMapArea(DealerLocatorStateSource mapArea);

    DealerLocatorStateSource getMapArea();

    String getOpenSettingsUnderlinedText();

    List<MapPin> getMapPins();

}
