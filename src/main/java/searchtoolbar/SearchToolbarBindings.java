/*
 * Declares the three typed properties of the search toolbar view model. It passes them as one list
 * to ValidatedField, together with the view model and its two flags.
 */
package searchtoolbar;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property2;
import app.textfield.EditTextStateModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchToolbarBindings extends ValidatedField<searchtoolbar.SearchToolbarViewModelImpl> {
    /**
     * The second and third strings match the accessor names in SearchToolbarViewModelImpl; keep
     * them in step when renaming those methods.
     */
    public static final Property2<ButtonModel> BACK_BUTTON = new Property2<>("backButton", "getBackButton", "setBackButton", ButtonModel.class);
    public static final Property2<ButtonModel> CLEAR_TEXT_BUTTON = new Property2<>("clearTextButton", "getClearTextButton", "setClearTextButton", ButtonModel.class);
    public static final Property2<EditTextStateModel> SEARCH_TEXT_FIELD = new Property2<>("searchTextField", "getSearchTextField", "setSearchTextField", EditTextStateModel.class);
    /**
     * Unmodifiable, so adding or removing an entry at runtime throws
     * UnsupportedOperationException.
     */
    public static final List<? extends Property2> ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(
            BACK_BUTTON,
            CLEAR_TEXT_BUTTON,
            SEARCH_TEXT_FIELD));

    public SearchToolbarBindings(searchtoolbar.SearchToolbarViewModelImpl viewModel, boolean isRoot, boolean shouldMonitorChanges) {
        super(viewModel, isRoot, shouldMonitorChanges, ALL_PROPERTIES);
    }
}
