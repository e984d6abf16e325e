/*
 * Lists the six property keys that MapScreenModel keeps in its store, and passes them to
 * ValidatedField with the validation and activation flags.
 */
package app.map;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MapScreenDescriptor extends ValidatedField<MapScreenModel> {
    /**
     * Uses raw List.class as the value type, so only the list itself is type-tagged, not its
     * MapPin elements.
     */
    public static final Property2<List<MapPin>> MAP_PINS_PROPERTY = new Property2<>("mapPins", "getMapPins", "setMapPins", List.class);
    /**
     * Typed as HideablePin, so any pin with a hidden flag, such as ExtraPin, can be stored here.
     */
    public static final Property2<HideablePin> EXTRA_PIN_PROPERTY = new Property2<>("extraPin", "getExtraPin", "setExtraPin", HideablePin.class);
    public static final Property2<ButtonModel> OPEN_SETTINGS_BUTTON_PROPERTY = new Property2<>("openSettingsButton", "getOpenSettingsButton", "setOpenSettingsButton", ButtonModel.class);
    public static final Property2<String> OPEN_SETTINGS_TEXT_PROPERTY = new Property2<>("openSettingsUnderlinedText", "getOpenSettingsUnderlinedText", "setOpenSettingsUnderlinedText", String.class);
    public static final Property2<ButtonModel> LOCATE_BUTTON_PROPERTY = new Property2<>("locateButton", "getLocateButton", "setLocateButton", ButtonModel.class);
    /**
     * Typed as the DealerLocatorStateSource interface, so a MapArea or any other implementation
     * fits.
     */
    public static final Property2<DealerLocatorStateSource> MAP_AREA_PROPERTY = new Property2<>("mapArea", "getMapArea", "setMapArea", DealerLocatorStateSource.class);

    /**
     * A fixed, unmodifiable order of all six keys.
     */
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(new Property2[]{MAP_PINS_PROPERTY, EXTRA_PIN_PROPERTY, OPEN_SETTINGS_BUTTON_PROPERTY, OPEN_SETTINGS_TEXT_PROPERTY, LOCATE_BUTTON_PROPERTY, MAP_AREA_PROPERTY}));

    public MapScreenDescriptor(MapScreenModel value, boolean isValidateEnabled, boolean isActivationAllowed) {
        super(value, isValidateEnabled, isActivationAllowed, PROPERTIES);
    }
}
