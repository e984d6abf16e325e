/*
 * Declares the typed keys under which the heating areas view model stores its four area rows and
 * its hidden flag. Each Property2 pairs a key name with getter and setter names and a value type.
 * The unmodifiable list passes all five keys to ValidatedField in this order.
 */
package app.heating.area;

import app.binding.ValidatedField;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HeatingAreasProperties extends ValidatedField<HeatingAreasViewModel> {
    /**
     * Typed with the AreaItem interface, so any implementation, not only AreaViewModel, can be
     * stored under these keys.
     */
    public static final Property2<AreaItem> tiledAreaInfo = new Property2<>("tiledAreaInfo", "getTiledAreaInfo", "setTiledAreaInfo", AreaItem.class);
    public static final Property2<AreaItem> heatedAreaInfo = new Property2<>("heatedAreaInfo", "getHeatedAreaInfo", "setHeatedAreaInfo", AreaItem.class);
    public static final Property2<AreaItem> showerHeatedAreaInfo = new Property2<>("showerHeatedAreaInfo", "getShowerHeatedAreaInfo", "setShowerHeatedAreaInfo", AreaItem.class);
    public static final Property2<AreaItem> thermostatCableLength = new Property2<>("thermostatCableLength", "getThermostatCableLength", "setThermostatCableLength", AreaItem.class);
    public static final Property2<Boolean> isHidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            tiledAreaInfo, heatedAreaInfo, showerHeatedAreaInfo,
            thermostatCableLength, isHidden
    ));

    /**
     * Both flags are forwarded unchanged, together with this class's full key list.
     */
    public HeatingAreasProperties(HeatingAreasViewModel vm, boolean disposeOnCancel, boolean registerCallbacks) {
        super(vm, disposeOnCancel, registerCallbacks, properties);
    }
}
