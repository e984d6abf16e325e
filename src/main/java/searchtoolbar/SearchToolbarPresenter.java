/*
 * When setArguments runs, fills the toolbar view model with a back button, a clear button and a
 * search text field, and forwards user actions to a SearchToolbarListener. Each text change on the
 * field enables or disables the clear button and is passed on to the listener. The field's action
 * callback reports a cancel. The listener can be set before or after setArguments, because every
 * callback that uses it reads it when the event happens and does nothing while it is null.
 */
package searchtoolbar;

import viewmodel2.ArgumentsReceiver;
import app.button.ButtonControl;
import app.action.ButtonCallback;
import app.events3.ValidatedChildEvent;
import app.edittext.EditTextViewModel;
import app.input.TextKeys;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import util.UrlUtils;

public class SearchToolbarPresenter extends SearchToolbarViewModelImpl implements ArgumentsReceiver<SearchToolbarParams> {
    /**
     * May stay null; each use checks for null before calling it.
     */
    private SearchToolbarListener listener;

    private void bindBackButton() {
        setBackButton(ComponentFactory.createButtonWithAction(Icon.ICN_TOOLBAR_BACK, new ButtonCallback<SearchToolbarPresenter>(this) {
            @Override
            protected void onTap(SearchToolbarPresenter presenter) {
                if (getListener(presenter) != null) {
                    getListener(presenter).onBackClicked();
                }
            }
        }));
    }

    private void bindClearTextButton() {
        setClearTextButton(ComponentFactory.createActionButton(Icon.ICN_CLEAR_TEXT, new ButtonCallback<SearchToolbarPresenter>(this) {
            @Override
            protected void onTap(SearchToolbarPresenter presenter) {
                // Only empties the field; no listener method is called from here.
                presenter.getSearchTextField().updateText("");
            }
        }));
    }

    private void bindSearchTextField(SearchToolbarParams arguments) {
        EditTextViewModel editTextStateModel = EditTextViewModel
                .builder()
                .setReturnKeyType(arguments.getReturnKeyType())
                .setPlaceholderText(arguments.getPlaceholderText())
                .setText(arguments.getPreFilledText())
                .setActionCallback(new ButtonCallback<SearchToolbarPresenter>(this) {
                    @Override
                    protected void onTap(SearchToolbarPresenter presenter) {
                        if (getListener(presenter) != null) {
                            getListener(presenter).onSearchCancelled();
                        }
                    }
                })
                .build();

        editTextStateModel.observe(TextKeys.TEXT).subscribe(new ValidatedChildEvent<String, SearchToolbarPresenter>(this.getEvents(), this) {
            // Enables the clear button only when the new text is not blank: disabled for "" and
            // enabled for "cat". The text is then passed to the listener.
            @Override
            protected void handleValidWithParent(String parameter, SearchToolbarPresenter parent) {
                ((ButtonControl)parent.getClearTextButton()).setEnabled(UrlUtils.isNotBlank(parameter));
                if (getListener(parent) != null) {
                    getListener(parent).onSearchTextChanged(parameter);
                }
            }
        });

        setSearchTextField(editTextStateModel);
    }

    /**
     * Static, so each callback reads the presenter it was handed and gets that presenter's current
     * listener when the event happens.
     */
    private static SearchToolbarListener getListener(SearchToolbarPresenter presenter) {
        return presenter.listener;
    }

    private void notifyInitialText() {
        // Does nothing until setArguments has bound the search field.
        if (getSearchTextField() == null) {
            return;
        }
        String initialText = getSearchTextField().getText();
        // Sends the prefilled text once when a listener is set after binding; an empty text sends
        // nothing.
        if (UrlUtils.isNotEmpty(initialText) && listener != null) {
            listener.onSearchTextChanged(initialText);
        }
    }

    @Override
    public void setArguments(SearchToolbarParams arguments) {
        // The clear button is stored before the search field because the field's text handler
        // looks it up.
        bindBackButton();
        bindClearTextButton();
        bindSearchTextField(arguments);
    }

    public void setListener(SearchToolbarListener searchTextChangedListener) {
        this.listener = searchTextChangedListener;
        notifyInitialText();
    }
}
