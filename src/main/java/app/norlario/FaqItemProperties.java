/*
 * Declares the property keys a FaqItemViewModel reads and writes, each pairing a property name
 * with getter and setter names and a value class, and gathers them for field validation.
 */
package app.norlario;

import app.binding.ValidatedField;
import app.text2.TextItem;

import app.property.Property2;

import app.action.TapAction;

import app.icon.IconModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FaqItemProperties extends ValidatedField<FaqItemViewModel> {
    public static final Property2<TextItem> text = new Property2<>("text", "getText", "setText", TextItem.class);
    public static final Property2<IconModel> next = new Property2<>("next", "getNext", "setNext", IconModel.class);
    public static final Property2<TapAction> tapAction = new Property2<>("tapAction", "getTapAction", "setTapAction", TapAction.class);
    /**
     * The getter name is isHidden, matching FaqItemViewModel.isHidden() rather than a get-prefixed
     * name.
     */
    public static final Property2<Boolean> isHidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Unmodifiable list of all four keys in declaration order; the constructor passes it to
     * ValidatedField together with the view model and both flags.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final List<? extends Property2> all = Collections.unmodifiableList(Arrays.asList(
        text,
        next,
        tapAction,
        isHidden
    ));

    public FaqItemProperties(FaqItemViewModel viewModel, boolean removeInvalidLazyWrappers, boolean ignoreValidation) {
        super(viewModel, removeInvalidLazyWrappers, ignoreValidation, all);
    }
}
