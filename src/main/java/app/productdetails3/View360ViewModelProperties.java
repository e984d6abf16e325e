/*
 * Declares the four property keys of View360ViewModelImpl and passes them as allProperties to
 * ValidatedField.
 */
package app.productdetails3;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property;
import app.ui.icon.Icon;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class View360ViewModelProperties extends ValidatedField<View360ViewModelImpl> {

    /**
     * The getter strings here are bare property names, while the model's Java accessors for these
     * keys are getView360Button, getText and getIcon.
     */
    public final static Property<ButtonModel> view360ButtonProperty = new Property<>("view360Button", "view360Button", "setView360Button", ButtonModel.class);
    public final static Property<String> urlProperty = new Property<>("url", "url", "setUrl", String.class);
    public final static Property<Icon> placeholderProperty = new Property<>("placeholder", "placeholder", "setPlaceholder", Icon.class);
    public final static Property<Boolean> isHiddenProperty = new Property<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Unmodifiable fixed list; a key left out here is not passed to ValidatedField.
     */
    public final static List<? extends Property> allProperties = Collections.unmodifiableList(Arrays.asList(
        view360ButtonProperty,
        urlProperty,
        placeholderProperty,
        isHiddenProperty
    ));

    /**
     * dirty and keepState pass straight through.
     */
    public View360ViewModelProperties(View360ViewModelImpl model, boolean dirty, boolean keepState) {
        super(model, dirty, keepState, allProperties);
    }
}
