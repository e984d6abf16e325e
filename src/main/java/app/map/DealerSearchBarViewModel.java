/*
 * Builds the dealer details view used as the locator's list pane: a search button, an empty hidden
 * dealer list, an error row, a loading item and a hidden clear button. Taps on the search and
 * clear buttons go to SearchBarCallbacks, and each does nothing while no callbacks are set.
 */
package app.map;

import app.action.ButtonCallback;
import app.button.ButtonControl;
import app.button.ButtonModel;
import app.tap.SelectionTapAction;
import app.form.HiddenToggleItem;
import app.form.HiddenToggleItemImpl;
import app.form.ImageLabelActionView;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import java.util.Collections;

public class DealerSearchBarViewModel extends DealerDetailsViewImpl {

    private SearchBarCallbacks callbacks;

    private final Localizer stringProvider;

    /**
     * The Localizer must be assigned before the factory calls, since the search, error and clear
     * builders translate text with it.
     */
    public DealerSearchBarViewModel(Localizer stringProvider) {
        this.stringProvider = stringProvider;
        setNavigateButton(createSearchButton());
        setDealerList(createItemsViewModel());
        setDealerHeader(createErrorViewModel());
        setDealerInfo(createLoadingViewModel());
        setCloseButton(createClearButton());
    }

    private ButtonModel createClearButton() {
        final ButtonControl button = ButtonControl.builder()
                .icon(Icon.ICN_CLEAR_TEXT)
                .hidden(Boolean.TRUE)
                .build();
        // On tap the search button's text goes back to the placeholder, the clear button hides
        // itself and the callbacks are told; all three are skipped when no callbacks are set.
        button.setTapAction(new SelectionTapAction<DealerSearchBarViewModel, ButtonControl>(this, button) {
            @Override
            protected void onTap(DealerSearchBarViewModel parent, ButtonControl localModel) {
                if (parent.callbacks != null) {
                    ((ButtonControl) parent.getNavigateButton())
                            .setText(stringProvider.translate(LocalizationKey.SEARCH_DEALER_PLACEHOLDER));
                    localModel.setHidden(Boolean.TRUE);
                    parent.callbacks.onClearSearch();
                }
            }
        });

        return button;
    }

    /**
     * Starts with no dealers and hidden, so nothing shows until a result is set and the state
     * becomes NORMAL.
     */
    private DealerList2 createItemsViewModel() {
        return DealerListImpl.builder()
                .withDealers(Collections.<DealerInfo>emptyList())
                .withHidden(Boolean.TRUE)
                .build();
    }

    private ImageLabelActionView createErrorViewModel() {
        // The label starts with the generic search-error text; the presenter later rewrites it for
        // errors and for empty results.
        return ComponentFactory.createLabeledIconRow(stringProvider.translate(LocalizationKey.DEALER_SEARCH_ERROR), Icon.SEARCH_ERROR);
    }

    private HiddenToggleItem createLoadingViewModel() {
        return HiddenToggleItemImpl.builder().build();
    }

    private ButtonModel createSearchButton() {
        return ButtonControl.builder()
                .text(stringProvider.translate(LocalizationKey.SEARCH_DEALER_PLACEHOLDER))
                .icon(Icon.ICN_SEARCH)
                .tapAction(new ButtonCallback<DealerSearchBarViewModel>(this) {
                    @Override
                    protected void onTap(DealerSearchBarViewModel parent) {
                        if (parent.callbacks != null) {
                            parent.callbacks.onSearchClick();
                        }
                    }
                })
                .build();
    }

    /**
     * Package-private; the presenter registers itself here when it creates the list view model.
     */
    void setCallbacks(SearchBarCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    interface SearchBarCallbacks {
        void onSearchClick();

        void onClearSearch();
    }

}
