/*
 * Declares the text, image and hidden keys of ImageTextViewModel with their accessor names and
 * types, and passes the full list to ValidatedField for one instance.
 */
package app.ui3;

import app.binding.ValidatedField;
import app.property.Property2;
import app.text2.TextItem;
import app.ui.icon.Icon;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImageTextProperties extends ValidatedField<ImageTextViewModel> {

    public ImageTextProperties(ImageTextViewModel instance, boolean thisEnabled, boolean shouldFailOnAccess) {
        super(instance, thisEnabled, shouldFailOnAccess, ALL_PROPERTIES);
    }

    public static final Property2<TextItem> TEXT = new Property2<>("text", "getText", "setText", TextItem.class);

    public static final Property2<Icon> IMAGE = new Property2<>("image", "getImage", "setImage", Icon.class);

    public static final Property2<Boolean> IS_HIDDEN = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Immutable list of the three keys that the constructor hands to ValidatedField; a new
     * property must be added here to be included.
     */
    public static final List<? extends Property2> ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(
            TEXT, IMAGE, IS_HIDDEN
    ));
}
