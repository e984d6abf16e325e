package app.ui3;

import app.binding.ValidatedField;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Property keys of a BulletsComponent, passed to ValidatedField as ALL_PROPERTIES.
 */
public class BulletsProperties extends ValidatedField<BulletsComponent> {

    /**
     * Uses the raw List.class, since Java has no class literal for List<ImageTextView>; the element
     * type is not recorded in the key.
     */
    public static final Property2<List<ImageTextView>> BULLETS =
            new Property2<>("bullets", "getBullets", "setBullets", List.class);

    public static final Property2<Boolean> IS_HIDDEN =
            new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * The list of all properties.
     */
    public static final List<? extends Property2> ALL_PROPERTIES = Collections.unmodifiableList(
            Arrays.asList(
                    BULLETS,
                    IS_HIDDEN
            ));

    public BulletsProperties(final BulletsComponent model, final boolean isModified, final boolean isFromPlatform) {
        super(model, isModified, isFromPlatform, ALL_PROPERTIES);
    }

}
