/*
 * Declares the four property keys of FaqPresenterBase, each pairing a property name with getter
 * and setter names and a value class, and supplies them as one list for field validation.
 */
package app.norlario;

import app.binding.ValidatedField;
import app.content.ToolbarModel;

import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FaqPresenterProperties extends ValidatedField<FaqPresenterBase> {
    public static final Property2<ToolbarModel> toolbar = new Property2<>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property2<HiddenToggleItem> loading = new Property2<>("loading", "getLoading", "setLoading", HiddenToggleItem.class);
    /**
     * The content model is keyed as container but read and written through getContent and
     * setContent.
     */
    public static final Property2<FaqContent> container = new Property2<>("container", "getContent", "setContent", FaqContent.class);
    public static final Property2<ImageLabelActionView> error = new Property2<>("error", "getError", "setError", ImageLabelActionView.class);

    /**
     * Unmodifiable list in declaration order; the constructor passes it with the presenter and
     * both flags to ValidatedField.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final List<? extends Property2> all = Collections.unmodifiableList(Arrays.asList(
        toolbar,
        loading,
        container,
        error
    ));

    public FaqPresenterProperties(FaqPresenterBase viewModel, boolean removeInvalidLazyWrappers, boolean ignoreValidation) {
        super(viewModel, removeInvalidLazyWrappers, ignoreValidation, all);
    }
}
