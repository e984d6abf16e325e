/*
 * Declares the button view model's only property descriptor: the button model under the name
 * "button", with its getter and setter names. The constructor passes it to ValidatedField as the
 * sole entry of allProperties.
 */
package app.buttonlist;

import app.binding.ValidatedField;
import app.property.Property2;
import app.button.ButtonModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ButtonViewModelProperties extends ValidatedField<DefaultButtonViewModel> {
    public static final Property2<ButtonModel> buttonProperty =
            new Property2<ButtonModel>("button", "getButton", "setButton", ButtonModel.class);

    /**
     * Holds only the button property, so validation covers just that one value.
     */
    public static final List<? extends Property2> allProperties =
            Collections.unmodifiableList(Arrays.<Property2>asList(
                    buttonProperty
            ));

    public ButtonViewModelProperties(DefaultButtonViewModel viewModel, boolean viewModelOnly, boolean readOnly) {
        super(viewModel, viewModelOnly, readOnly, allProperties);
    }
}
