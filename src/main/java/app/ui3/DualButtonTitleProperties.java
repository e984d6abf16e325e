/*
 * Declares the typed property keys of DualButtonTitleModel, each naming its property, getter,
 * setter and value type. The full list of keys is handed to ValidatedField for a given model
 * instance.
 */
package app.ui3;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property2;
import app.text2.TextItem;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DualButtonTitleProperties extends ValidatedField<DualButtonTitleModel> {

    public DualButtonTitleProperties(DualButtonTitleModel instance, boolean thisEnabled, boolean shouldFailOnAccess) {
        super(instance, thisEnabled, shouldFailOnAccess, ALL_PROPERTIES);
    }

    public static final Property2<TextItem> TITLE = new Property2<>("title", "getTitle", "setTitle", TextItem.class);

    public static final Property2<ButtonModel> BUTTON1 = new Property2<>("button1", "getButton1", "setButton1", ButtonModel.class);

    public static final Property2<ButtonModel> BUTTON2 = new Property2<>("button2", "getButton2", "setButton2", ButtonModel.class);

    public static final Property2<Boolean> IS_ENABLED = new Property2<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);

    public static final Property2<Boolean> IS_HIDDEN = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Holds title, button1, button2, isEnabled and isHidden in that order; this is the list passed
     * to ValidatedField, so a new key must be added here too.
     */
    public static final List<? extends Property2> ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(
            TITLE, BUTTON1, BUTTON2, IS_ENABLED, IS_HIDDEN
    ));
}
