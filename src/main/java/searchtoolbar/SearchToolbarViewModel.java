/*
 * Read side of the search toolbar view model, observable by Android data binding, exposing its
 * three child models.
 */
package searchtoolbar;

import app.button.ButtonModel;
import app.property.ViewModelHolder;
import app.textfield.EditTextStateModel;

public interface SearchToolbarViewModel extends ViewModelHolder, androidx.databinding.Observable {

    ButtonModel getBackButton();

    ButtonModel getClearTextButton();

    EditTextStateModel getSearchTextField();
}
