/*
 * Declares the button list view model's property descriptors: the list of button view models, the
 * selected index and the hidden flag. Each one pairs a property name with getter and setter names
 * and a value type. The constructor passes all three to ValidatedField, together with the view
 * model and its two flags.
 */
package app.buttonlist;

import app.binding.ValidatedField;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ButtonListProperties extends ValidatedField<DefaultButtonListViewModel> {
    public static final Property2<List<ButtonViewModel>> buttonViewModelsProperty =
            new Property2<List<ButtonViewModel>>("buttonViewModels", "getButtonViewModels", "setButtonViewModels", List.class);

    public static final Property2<Integer> selectedIndexProperty =
            new Property2<Integer>("selectedIndex", "getSelectedIndex", "setSelectedIndex", Integer.class);

    /**
     * The property name here is "isHidden", the same as its getter name, unlike the other two
     * properties, whose names drop the get prefix.
     */
    public static final Property2<Boolean> hiddenProperty =
            new Property2<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Each ButtonListProperties instance receives this fixed, read-only list in this order.
     */
    public static final List<? extends Property2> allProperties =
            Collections.unmodifiableList(Arrays.<Property2>asList(
                    buttonViewModelsProperty,
                    selectedIndexProperty,
                    hiddenProperty
            ));

    public ButtonListProperties(DefaultButtonListViewModel viewModel, boolean viewModelOnly, boolean readOnly) {
        super(viewModel, viewModelOnly, readOnly, allProperties);
    }
}
