/*
 * Keeps at most one Places lookup current. Each text change cancels the previous task, and a
 * result is applied only while its task is still searchTask. Visibility of the header, result list
 * and empty-state text is set together in showRows. The loading indicator shows from the start of
 * a lookup until its result or an empty text. Navigation goes through the view given to setView,
 * so before that call taps and back reach nothing.
 */
package app.dealers.search;

import viewmodel2.ArgumentsReceiver;
import androidx.databinding.BaseObservable;

import app.action.TapAction;
import app.binding.model.Hidable;
import app.form.HiddenByDefaultToggleItem;
import app.form.HiddenToggleItemImpl;
import app.form.ImageLabelActionItem;
import app.form.ImageLabelActionItemImpl;
import app.geo.Bounds;
import app.icon.IconModel;
import app.iconview.IconViewModel;
import app.input.ImeAction;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.operation.OperationResult;
import app.operation.Task;
import app.places.AutocompletePrediction2;
import app.platform.LocalizationKey;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;
import app.text2.TextItemImpl;
import app.ui.icon.Icon;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import icontext.IconTextModel;
import net.soltezo.Route;
import platform.PlacesRepository;
import searchtoolbar.SearchToolbarContext;
import searchtoolbar.SearchToolbarListener;
import searchtoolbar.SearchToolbarPresenter;
import searchtoolbar.SearchToolbarViewModel;
import util.UrlUtils;
import viewmodel2.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the dealer search screen: each text typed is looked up with Places inside the bounds the
 * dealer tab sent, and each place found becomes a row; tapping a row hands the place (its id and
 * name) back to the dealer tab, back hands an empty route.
 */
public class DealerLocatorSearchPresenter extends BaseObservable implements DealerLocatorSearchViewModel, SearchToolbarListener,
        ArgumentsReceiver<Route> {
    /**
     * Backs observe, attach, detach and cancel for the presenter's own bindable properties.
     */
    private final PropertyStore store = new PropertyStore();
    private final Localizer stringProvider;
    private final PlacesRepository placesRepository;
    private final SearchToolbarPresenter filters;
    private final ImageLabelActionItemImpl header;
    private final TextItemImpl emptyState;
    private final SearchResultsModel results;
    /**
     * Shown from the start of a non-empty search until onResult or an empty text hides it.
     */
    private final HiddenToggleItemImpl loadingIndicator = new HiddenByDefaultToggleItem();
    private DealerLocatorSearchListener view;
    /**
     * Set from the route by setNavigator and passed unchanged to every search. It may be null if
     * no route was handed over.
     */
    private Bounds searchBounds;
    /**
     * The lookup whose result may still be shown, or null. The consumer compares against it to
     * drop results of replaced searches.
     */
    private Task<List<AutocompletePrediction2>> searchTask;

    public DealerLocatorSearchPresenter(Localizer stringProvider, PlacesRepository placesRepository, ViewModelFactory viewModelFactory) {
        this.stringProvider = stringProvider;
        this.placesRepository = placesRepository;
        this.header = ImageLabelActionItemImpl.builder()
                .setImageView(IconViewModel.builder().withIcon(Icon.ICN_SEARCH_BIG).withHidden(false).build())
                .setLabel(TextItemImpl.builder().text(stringProvider.translate(LocalizationKey.SEARCH_DEALER_PLACEHOLDER)).hidden(false).build())
                .setIsHidden(false)
                .build();
        // The same instance goes into SearchResultsModel, so text set by showRows appears in the
        // results area.
        this.emptyState = TextItemImpl.builder().text("").hidden(true).build();
        this.results = new SearchResultsModel(emptyState);
        // The cast requires the factory to build a SearchToolbarPresenter for
        // SearchToolbarViewModel, since setListener is called on that concrete type.
        this.filters = (SearchToolbarPresenter) viewModelFactory.createWithArgs(SearchToolbarViewModel.class,
                SearchToolbarContext.builder()
                        .setPlaceholderText(stringProvider.translate(LocalizationKey.SEARCH_DEALER_PLACEHOLDER))
                        .setPreFilledText("")
                        .setReturnKeyType(ImeAction.DONE)
                        .build());
        // Registers this presenter for the toolbar's callbacks, such as onSearchTextChanged.
        this.filters.setListener(this);
    }

    @Override
    public SearchToolbarViewModel getFilters() {
        return filters;
    }

    @Override
    public ImageLabelActionItem getHeader() {
        return header;
    }

    @Override
    public SearchResultsModel getResults() {
        return results;
    }

    @Override
    public Hidable getLoadingIndicator() {
        return loadingIndicator;
    }

    @Override
    public void setView(DealerLocatorSearchListener view) {
        this.view = view;
    }

    /** The screen's route, handed over when the screen makes this presenter. */
    @Override
    public void setArguments(Route route) {
        // Route arguments are handled exactly as a later setNavigator call would handle them.
        setNavigator(route);
    }

    /**
     * The dealer tab's route: the map bounds the search is limited to, and the text searched last.
     */
    @Override
    public void setNavigator(Route route) {
        searchBounds = ParamReader.getMapBounds(route);
        String name = ParamReader.getName(route);
        // An empty or missing name leaves the search field as it is.
        if (UrlUtils.isNotEmpty(name)) {
            filters.getSearchTextField().updateText(name);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks back as consumed. The dealer tab still receives the empty link.
        onBackClicked();
        return true;
    }

    @Override
    public void onBackClicked() {
        if (view != null) {
            view.onShow(NavigationLinks.emptyLink());
        }
    }

    /**
     * Cancelling leaves the current rows and any running lookup untouched.
     */
    @Override
    public void onSearchCancelled() {
    }

    /**
     * Empty text shows the hint again; other text starts a lookup, cancelling the one still running.
     */
    @Override
    public void onSearchTextChanged(String text) {
        // The earlier task is cancelled first. If its result is already on its way, the identity
        // check in the consumer drops it.
        if (searchTask != null) {
            searchTask.cancel();
            searchTask = null;
        }
        // Empty text clears the rows with no error, so showRows brings the header back and hides
        // the empty-state text.
        if (UrlUtils.isEmpty(text)) {
            loadingIndicator.setIsHidden(true);
            showRows(new ArrayList<>(), null);
            return;
        }
        loadingIndicator.setIsHidden(false);
        final Task<List<AutocompletePrediction2>> task = placesRepository.searchPlacesByFilter(text, searchBounds);
        searchTask = task;
        // The consumer receives the presenter as parent rather than capturing it in the anonymous
        // class.
        task.getObservable().subscribe(new SCRATCHObservable.ParentAwareConsumer<OperationResult<List<AutocompletePrediction2>>, DealerLocatorSearchPresenter>(this) {
            @Override
            protected void accept(SCRATCHObservable.Disposable subscription, OperationResult<List<AutocompletePrediction2>> result, DealerLocatorSearchPresenter parent) {
                // Example: typing "Ber" then "Berl" replaces searchTask. If the "Ber" result
                // arrives afterwards, task no longer equals searchTask and it is ignored.
                if (parent.searchTask == task) {
                    parent.onResult(result);
                }
            }
        });
        // Subscribed before start(), so the consumer is in place when the task reports.
        task.start();
    }

    private void onResult(OperationResult<List<AutocompletePrediction2>> result) {
        loadingIndicator.setIsHidden(true);
        // Any error replaces the rows with the generic search error, even when a value came with
        // it.
        if (result.hasErrors()) {
            showRows(new ArrayList<>(), LocalizationKey.DEALER_SEARCH_ERROR);
            return;
        }
        List<IconTextModel> rows = new ArrayList<>();
        // A null list is treated like an empty one and leads to the no-items message.
        if (result.getValue() != null) {
            for (AutocompletePrediction2 prediction : result.getValue()) {
                rows.add(new PlaceRow(prediction));
            }
        }
        // Three predictions give three rows and no message. Zero give the no-items text.
        showRows(rows, rows.isEmpty() ? LocalizationKey.DEALER_SEARCH_ERROR_NO_ITEMS : null);
    }

    /**
     * Rows show when there are some; otherwise the hint shows, with the error text when one is given.
     */
    private void showRows(List<IconTextModel> rows, LocalizationKey error) {
        // Example: two rows show the list and hide the header. No rows with DEALER_SEARCH_ERROR
        // hide the list, show the header and show the translated error.
        results.setItemList(rows);
        results.setHidden(rows.isEmpty());
        header.setIsHidden(!rows.isEmpty());
        // A null error clears the text as well as hiding it, so an earlier message can't reappear.
        emptyState.setText(error == null ? "" : stringProvider.translate(error));
        emptyState.setIsHidden(error == null);
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observe(key);
    }

    @Override
    public void attach() {
        store.attach();
    }

    @Override
    public void detach() {
        store.detach();
    }

    @Override
    public void cancel() {
        // Stops a lookup that may still be running before the property store is cancelled.
        if (searchTask != null) {
            searchTask.cancel();
        }
        store.cancel();
    }

    /**
     * One place found: the pin icon, the place's name and its locality; a tap returns it.
     */
    class PlaceRow extends BaseObservable implements IconTextModel {
        private final AutocompletePrediction2 prediction;
        private final PropertyStore rowStore = new PropertyStore();

        PlaceRow(AutocompletePrediction2 prediction) {
            this.prediction = prediction;
        }

        @Override
        public IconModel getIcon() {
            // A new icon model is built on each call, and the labels below are rebuilt the same
            // way, so a row caches none of them.
            return IconViewModel.builder().withIcon(Icon.ICN_SEARCH_PIN).withHidden(false).build();
        }

        @Override
        public TextItem getNameLabel() {
            return TextItemImpl.builder().text(prediction.getPrimaryText()).hidden(false).build();
        }

        @Override
        public TextItem getSubtitle() {
            // The locality line hides whenever the secondary text is empty.
            return TextItemImpl.builder().text(prediction.getSecondaryText()).hidden(UrlUtils.isEmpty(prediction.getSecondaryText())).build();
        }

        @Override
        public <T> com.dralanor.scratch.core.event.SCRATCHObservable<T> observe(app.property.PropertyKey<T> key) {
            return rowStore.observe(key);
        }

        @Override
        public void cancel() {
            rowStore.cancel();
        }

        @Override
        public void detach() {
            rowStore.detach();
        }

        @Override
        public TapAction getClickAction() {
            // The lambda reads view at tap time, not when the row was built, so a view set later
            // still receives the link.
            return () -> {
                if (view != null) {
                    // The link is built from the whole prediction.
                    view.onShow(NavigationLinks.dealerPlaceLink(prediction));
                }
            };
        }
    }
}
