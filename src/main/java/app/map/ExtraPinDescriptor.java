/*
 * Declares the four property keys that ExtraPin stores its values under, and hands them as one
 * fixed list to ValidatedField together with the validation and activation flags.
 */
package app.map;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.geo.GeoPoint;
import app.property.ImageResource;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ExtraPinDescriptor extends ValidatedField<ExtraPin> {
    /**
     * The arguments are the property name, getter name, setter name and value type. The hidden key
     * names its getter isHidden to match HideablePin.
     */
    public static final Property2<Boolean> HIDDEN_PROPERTY = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final Property2<GeoPoint> COORDINATES_PROPERTY = new Property2<>("coordinates", "getCoordinates", "setCoordinates", GeoPoint.class);
    public static final Property2<ImageResource> IMAGE_PROPERTY = new Property2<>("imageRessource", "getImageRessource", "setImageRessource", ImageResource.class);
    public static final Property2<TapAction> TAP_PROPERTY = new Property2<>("tap", "getTap", "setTap", TapAction.class);

    /**
     * Unmodifiable, so the set of fields passed to ValidatedField cannot change at runtime.
     */
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(new Property2[]{HIDDEN_PROPERTY, COORDINATES_PROPERTY, IMAGE_PROPERTY, TAP_PROPERTY}));

    public ExtraPinDescriptor(ExtraPin value, boolean isValidateEnabled, boolean isActivationAllowed) {
        super(value, isValidateEnabled, isActivationAllowed, PROPERTIES);
    }
}
