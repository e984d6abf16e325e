/*
 * Runs a dealer locator screen made of a map and a dealer list. The constructor creates both view
 * models, subscribes to nearby-dealer results and binds; onBack adds location-permission and, on
 * tablets, camera-move subscriptions to eventQueue, which onDismiss cancels and replaces. Each
 * result StateData becomes list items and map pins, spread over partitions of the visible bounds
 * on tablets or taken whole otherwise, and the load state then toggles the list, loading and error
 * views. View updates are submitted to uiExecutor, which validate blocks or activates as the
 * listener is removed or set, and navigation goes through that listener in searchCallbacksRef.
 */
package app.map;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ContainerType;
import app.analytics.ScreenName;
import app.action.ButtonCallback;
import app.button.ButtonControl;
import app.action.TapAction;
import app.content.EventQueue;
import app.content.LoadState;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import dealer2.CompleteDealer;
import app.preferences.MeasurementFormatter;
import filter.ActivePredicate;
import app.form.HiddenToggleItemImpl;
import app.form.ImageLabelActionViewImpl;
import app.geo.Bounds;
import app.geo.GeoPoint;
import app.geo.MutableGeoPoint;
import app.localization2.Localizer;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.Function;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.operation.OperationResult;
import app.operation.OperationSource;
import app.operation.ParentedRunnable;
import app.operation.Task;
import app.layout2.CandidateBoundsPartitioner;
import app.places.PlaceDetails;
import app.platform.LocalizationKey;
import com.annimon.stream.Stream;
import app.text2.TextItemImpl;
import java.util.concurrent.TimeUnit;
import app.ui.icon.Icon;
import app.util.lazy.LazyValue;
import rank.weight.Weighter;
import nearby.NearbyProductsSource;
import net.soltezo.Route;
import util.UrlUtils;
import platform.AppContext;
import platform.LocationProvider;
import platform.PermissionManager;
import platform.PermissionStatus;
import platform.PermissionType;
import platform.PlacesRepository;
import viewmodel2.ViewModelFactory;
import app.events3.PairConsumer;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.events3.ValueFunction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One object receives the map listener, search bar and view lifecycle callbacks; its own
 * properties live in DealerLocatorViewModelBase.
 */
public class DealerLocatorPresenter extends DealerLocatorViewModelBase implements MapPresenter.Listener, DealerSearchBarViewModel.SearchBarCallbacks, ViewCallbacks {
    private OperationSource operationSource;
    private EventQueue uiExecutor;
    private NearbyProductsSource dealerRepository;
    private LocationProvider locationManager;
    private AnalyticsTracker analytics;
    private PermissionManager permissionChecker;
    private ViewModelFactory viewModelFactory;
    private MeasurementFormatter dealerListItemFactory;
    private Localizer stringProvider;
    private PlacesRepository searchRequests;
    /**
     * Set from the route's name by setNavigator, cleared by onClearSearch, and sent with the map
     * area when the search button is tapped.
     */
    private String searchQuery;

    /**
     * Point the map recentres on: a device location while permission is authorized, otherwise
     * MapPresenter.DEFAULT_COORDINATES; clearSelection returns to it.
     */
    private GeoPoint selectedDealer;
    /**
     * Starts as LOADING_NO_DATA; only setState writes it, and updateViewVisibility maps it to what
     * is shown.
     */
    private LoadState state = LoadState.LOADING_NO_DATA;
    private AppContext connectivity;
    private Weighter dealerFilter;

    /**
     * Starts with no listener, so every navigation path checks get() for null and returns;
     * validate replaces it.
     */
    private LazyValue<DealerLocatorListView> searchCallbacksRef = new LazyValue<>(null);

    /**
     * Holds subscriptions made from onBack and handleLocationPermission, kept apart from
     * getEvents() so onDismiss can cancel just these.
     */
    private com.dralanor.scratch.core.event.CancellableGroup eventQueue = new com.dralanor.scratch.core.event.CancellableGroup();

    public DealerLocatorPresenter(
            final NearbyProductsSource dealerRepository,
            final LocationProvider locationManager,
            final PermissionManager permissionChecker,
            final ViewModelFactory viewModelFactory,
            final OperationSource operationSource,
            final EventQueue uiExecutor,
            final AnalyticsTracker analytics,
            final MeasurementFormatter dealerListItemFactory,
            final Localizer stringProvider,
            final PlacesRepository searchRequests,
            final Weighter dealerFilter,
            final AppContext connectivity) {

        this.dealerRepository = dealerRepository;
        this.locationManager = locationManager;
        this.permissionChecker = permissionChecker;
        this.viewModelFactory = viewModelFactory;
        this.operationSource = operationSource;
        this.uiExecutor = uiExecutor;
        this.analytics = analytics;
        this.dealerListItemFactory = dealerListItemFactory;
        this.stringProvider = stringProvider;
        this.searchRequests = searchRequests;
        this.dealerFilter = dealerFilter;
        this.connectivity = connectivity;

        // Both view models are stored before the results subscription and binding, because result
        // handling reads them back through the property getters.
        setMapViewModel(createMapViewModel());
        setTalsaRenListViewModel(createListViewModel());

        observeSearchResults();

        ViewBinder.bind(this);
    }

    /**
     * Replaces the whole map area with one built from just this point and the default zoom, so
     * bounds set by observeDealerSearch are dropped.
     */
    private void updateMapSelection(GeoPoint coordinate) {
        getMapViewModel().setMapArea(MapArea.builder()
                .coordinates(coordinate)
                .zoomLevel(MapPresenter.DEFAULT_ZOOM)
                .build());
    }

    /**
     * A place with a viewport fits the map to weighed dealers inside it; one without a viewport
     * centres on the place's point.
     */
    private void selectDealerFromResult(PlaceDetails result) {
        Bounds area = result.getViewport();
        if (area != null) {
            observeDealerSearch(area);
        } else {
            updateMapSelection(result.getLatLng());
        }
    }

    /**
     * The container argument lets the analytics event tell list-row taps from map-pin taps.
     */
    private TapAction createItemAction(final ContainerType container, final CompleteDealer dealer) {
        return new ButtonCallback<DealerLocatorPresenter>(this) {
            @Override
            protected void onTap(DealerLocatorPresenter parent) {
                parent.onDealerSelected(dealer, container);
            }
        };
    }

    /**
     * Runs on uiExecutor; the analytics event is sent before the listener check, so it is recorded
     * even when navigation is skipped.
     */
    private void onDealerSelected(final CompleteDealer dealer, final ContainerType container) {
        uiExecutor.submit2(new ParentedRunnable<app.map.DealerLocatorPresenter>(this) {
            @Override
            protected void onParentAvailable(DealerLocatorPresenter parent) {
                parent.analytics.trackEvent(AnalyticsEvents.openDealerDetails(dealer.getDealer(), container));

                DealerLocatorListView callbacks = parent.searchCallbacksRef.get();

                if (callbacks == null) {
                    return;
                }
                callbacks.showDealerDetails(NavigationLinks.dealerLink(dealer.getDealer()));
            }
        });
    }

    /**
     * Replaces the dealer list with a newly built one rather than changing the old one; the cast
     * requires the list view model to be a DealerDetailsViewImpl.
     */
    private void showListItems(final List<DealerInfo> items) {
        uiExecutor.submit2(new ParentedRunnable<DealerLocatorPresenter>(this) {
            @Override
            protected void onParentAvailable(DealerLocatorPresenter parent) {
                ((DealerDetailsViewImpl) parent.getTalsaRenListViewModel()).setDealerList(DealerListImpl.builder()
                        .withDealers(items)
                        .build());
            }
        });
    }

    /**
     * A failed or pending state goes to showSearchError; a success with null data returns early
     * and leaves the state as it was. For example, a success with 40 dealers on a phone goes to
     * buildAllResults, and updateEmptyState then submits its own runnable after the ones the build
     * method queued.
     */
    private void onSearchResults(StateData<List<CompleteDealer>> state) {
        if (!state.isSuccess() || state.isPending()) {
            showSearchError(state.isPending());
            return;
        }

        List<CompleteDealer> dealers = state.getData();
        if (dealers == null) {
            return;
        }
        if (connectivity.isTablet())  {
            buildBatchedResults(dealers);
        } else {
            buildAllResults(dealers);
        }
        updateEmptyState();
    }

    private void clearSelection() {
        dealerRepository.setLocation(null);

        if (selectedDealer != null) {
            updateMapSelection(selectedDealer);
        }
    }

    /**
     * The pending flag is captured in the runnable, so the queued update reflects the state seen
     * when it was submitted: loading for pending, the error row otherwise.
     */
    private void showSearchError(final boolean pending) {
        uiExecutor.submit2(new ParentedRunnable<DealerLocatorPresenter>(this) {
            @Override
            protected void onParentAvailable(DealerLocatorPresenter parent) {
                if (pending) {
                    parent.setState(LoadState.LOADING_NO_DATA);
                } else {
                    // The error row's label is rewritten to the search-error text before switching
                    // to ERROR, which makes that row visible.
                    DealerDetailsView viewModel = parent.getTalsaRenListViewModel();
                    ((TextItemImpl) viewModel.getDealerHeader().getLabel())
                            .setText(parent.stringProvider.translate(LocalizationKey.DEALER_SEARCH_ERROR));
                    parent.setState(LoadState.ERROR);
                }
            }
        });
    }


    /**
     * Needs the map area's search bounds; without them it returns and leaves pins and list
     * unchanged. Partitions are drained with remove(0), so partitionByBounds must return mutable
     * lists.
     */
    private void buildBatchedResults(List<CompleteDealer> dealers) {
        Bounds bounds = getMapViewModel().getMapArea().getDealerSearchResult();

        if (bounds == null) {
            return;
        }

        List<MapPin> pins = new ArrayList<>();
        List<DealerInfo> listItems = new ArrayList<>();

        // Take one dealer from each partition per round so results stay spread over the visible area
        final List<List<CompleteDealer>> candidates = CandidateBoundsPartitioner.partitionByBounds(dealers, bounds);
        // The 250 limit is checked only between rounds, so the last round can add up to one item
        // per non-empty partition past it. Example: partitions of sizes 2, 1 and 0 give A0 and B0
        // in round one and A1 in round two, after which all are empty and the loop breaks.
        while (pins.size() <= 250 && listItems.size() <= 250) {
            for (int i = 0; i < candidates.size(); i++) {
                if (candidates.get(i).size() > 0) {
                    CompleteDealer itemDealer = candidates.get(i).get(0);
                    pins.add(createMapPin(itemDealer));
                    listItems.add(createListItem(itemDealer));
                    candidates.get(i).remove(0);
                }
            }
            if (!Stream.of(candidates).anyMatch(new Predicate<List<CompleteDealer>>() {
                @Override
                public boolean test(List<CompleteDealer> item) {
                    return !item.isEmpty();
                }
            })) {
                break;
            }
        }

        // Pins and list items come from the same dealers in the same order, so the n-th pin and
        // n-th row describe one dealer.
        showMapPins(pins);
        showListItems(listItems);
    }

    /**
     * The list is capped at 250 items while the pins are not: 300 dealers give 250 rows and 300
     * pins.
     */
    private void buildAllResults(List<CompleteDealer> dealers) {
        showListItems(Stream.of(dealers)
                .map(new Function<CompleteDealer, DealerInfo>() {
                    @Override
                    public DealerInfo apply(CompleteDealer itemDealer) {
                        return createListItem(itemDealer);
                    }
                })
                .limit(250L)
                .toList());

        // Pins are rebuilt only when their count differs from the dealer count, so a new result of
        // the same size keeps the existing pins.
        if (getMapViewModel().getMapPins().size() != dealers.size()) {

            showMapPins(Stream.of(dealers)
                    .map(new Function<CompleteDealer, MapPin>() {
                        @Override
                        public MapPin apply(CompleteDealer itemDealer) {
                            return createMapPin(itemDealer);
                        }
                    })
                    .toList());
        }
    }

    /**
     * Applies the pins on uiExecutor; the cast requires the map view model to be a MapPresenter.
     */
    private void showMapPins(List<MapPin> mapPins) {
        uiExecutor.submit2(new ParentedRunnable<DealerLocatorPresenter>(this) {
            @Override
            protected void onParentAvailable(DealerLocatorPresenter parent) {
                ((MapPresenter) DealerLocatorPresenter.this.getMapViewModel()).setMapPins(mapPins);
            }
        });
    }

    /**
     * This subscription lives in getEvents(), not eventQueue, so onDismiss does not stop it; each
     * StateData reaches onSearchResults on uiExecutor.
     */
    private void observeSearchResults() {
        dealerRepository.observeNearbyProducts()
                .observeOn(uiExecutor)
                .subscribeWithParent(getEvents(), this, new PairConsumer<StateData<List<CompleteDealer>>, DealerLocatorPresenter>() {
                    @Override
                    public void accept(StateData<List<CompleteDealer>> value, DealerLocatorPresenter parent) {
                        parent.onSearchResults(value);
                    }
                });
    }

    /**
     * The cast requires the factory to return a DealerSearchBarViewModel; registering this
     * presenter routes search and clear taps to onSearchClick and onClearSearch.
     */
    private DealerDetailsView createListViewModel() {
        DealerDetailsView model = viewModelFactory.create(DealerDetailsView.class);
        ((DealerSearchBarViewModel) model).setCallbacks(this);
        return model;
    }

    /**
     * Each location update recentres the map through setSelectedDealer; the subscription sits in
     * eventQueue and ends with onDismiss.
     */
    private void observeSelectedDealer() {
        locationManager.getLocationObservable()
                .observeOn(uiExecutor)
                .subscribeWithParent(
                        eventQueue,
                        this,
                        new PairConsumer<GeoPoint, DealerLocatorPresenter>() {
                            @Override
                            public void accept(GeoPoint value, DealerLocatorPresenter parent) {
                                parent.setSelectedDealer(value);
                            }
                        }
                );
    }

    /**
     * Counts as empty when either the pins or the list items are empty; then the error row gets
     * the no-items text and the state becomes ERROR, which also clears the pins, otherwise NORMAL.
     */
    private void updateEmptyState() {
        uiExecutor.submit2(new ParentedRunnable<DealerLocatorPresenter>(this) {
            @Override
            protected void onParentAvailable(DealerLocatorPresenter parent) {
                boolean dealerListIsEmpty = getMapViewModel().getMapPins().isEmpty()
                        || getTalsaRenListViewModel().getDealerList().getDealers().isEmpty();

                if (dealerListIsEmpty) {
                    DealerDetailsView viewModel = parent.getTalsaRenListViewModel();
                    ((TextItemImpl) viewModel.getDealerHeader().getLabel())
                            .setText(parent.stringProvider.translate(LocalizationKey.DEALER_SEARCH_ERROR_NO_ITEMS));
                }
                parent.setState(dealerListIsEmpty ? LoadState.ERROR : LoadState.NORMAL);
            }
        });
    }

    /**
     * The boolean passed to the factory is true whenever location permission is anything but
     * AUTHORIZED at creation; the cast requires a MapPresenter so this presenter can become its
     * listener.
     */
    private MapScreen createMapViewModel() {
        PermissionStatus locationStatus = permissionChecker.getPermissionStatus(PermissionType.LOCATION);

        MapScreen model = viewModelFactory.createWithArgs(MapScreen.class, locationStatus != PermissionStatus.AUTHORIZED);
        ((MapPresenter) model).setListener(this);
        return model;
    }


    /**
     * Tablets only: a map area change refreshes the repository once no further change has come for
     * 500 ms, and new results return through observeSearchResults. Example: three pans within 500
     * ms cause one refresh.
     */
    private void observeMapCameraMoves() {

        if (connectivity.isTablet()) {
            getMapViewModel().observeProperty(MapScreenDescriptor.MAP_AREA_PROPERTY)
                    .debounce(500L, TimeUnit.MILLISECONDS)
                    .subscribeWithParent(eventQueue, this, new PairConsumer<DealerLocatorStateSource, DealerLocatorPresenter>() {
                        @Override
                        public void accept(DealerLocatorStateSource stateSource, DealerLocatorPresenter parent) {
                            parent.dealerRepository.refresh();
                        }
                    });
        }
    }


    /**
     * Every state change goes through here so the views are re-toggled right after the field
     * changes.
     */
    private void setState(LoadState state) {
        this.state = state;
        updateViewVisibility();
    }

    private void observeLocationPermission() {
        permissionChecker.getPermissionStatusObservable(PermissionType.LOCATION)
                .observeOn(uiExecutor).subscribeWithParent(eventQueue, this, new PairConsumer<PermissionStatus, DealerLocatorPresenter>() {
            @Override
            public void accept(PermissionStatus value, DealerLocatorPresenter parent) {
                DealerLocatorPresenter.this.handleLocationPermission(value);
            }
        });
    }


    /**
     * The header serves as the error view and the dealer-info item as the loading view; each
     * branch shows exactly one of list, loading and error. NORMAL leaves the pins alone, while the
     * loading and error states clear them.
     */
    private void updateViewVisibility() {
        MapScreenModel mapViewModel = (MapPresenter) getMapViewModel();
        DealerDetailsViewImpl dealerViewModel = (DealerDetailsViewImpl) getTalsaRenListViewModel();
        DealerListImpl listViewModel = (DealerListImpl) dealerViewModel.getDealerList();
        ImageLabelActionViewImpl errorViewModel = (ImageLabelActionViewImpl) (dealerViewModel.getDealerHeader());
        HiddenToggleItemImpl loadingViewModel = (HiddenToggleItemImpl) (dealerViewModel.getDealerInfo());

        switch (state) {
            case NORMAL:
                listViewModel.setHidden(false);
                loadingViewModel.setIsHidden(true);
                errorViewModel.setIsHidden(true);
                break;
            case LOADING_NO_DATA:
            case LOADING_WITH_DATA:
                mapViewModel.setMapPins(Collections.<MapPin>emptyList());
                listViewModel.setHidden(true);
                loadingViewModel.setIsHidden(false);
                errorViewModel.setIsHidden(true);
                break;
            case ERROR:
                mapViewModel.setMapPins(Collections.<MapPin>emptyList());
                listViewModel.setHidden(true);
                loadingViewModel.setIsHidden(true);
                errorViewModel.setIsHidden(false);
                break;
        }

    }


    /**
     * The point is stored before recentring so clearSelection can later return to it.
     */
    private void setSelectedDealer(GeoPoint dealer) {
        selectedDealer = dealer;
        updateMapSelection(dealer);
    }


    /**
     * Only the first result is used, and callers pass a non-empty list; a null first element does
     * nothing. Besides moving the map, it shows the clear button, puts the search pin on the place
     * and sets that point as the repository's location.
     */
    private void handleExternalDealer(List<PlaceDetails> results) {
        PlaceDetails result = results.get(0);
        if (result != null) {
            selectDealerFromResult(result);
            ((ButtonControl) getTalsaRenListViewModel().getCloseButton()).setHidden(false);
            ((MapScreenModel) getMapViewModel()).setExtraPin(ExtraPin.builder()
                    .coordinates(result.getLatLng())
                    .imageRessource(Icon.MAP_PIN_SEARCH)
                    .hidden(false)
                    .build());
            dealerRepository.setLocation(result.getLatLng());
        }
    }


    private DealerInfo createListItem(CompleteDealer dealer) {
        return new DealerInfoImpl(stringProvider, dealerListItemFactory, dealer, createItemAction(ContainerType.LIST, dealer));
    }

    /**
     * A dealer without a type gets the generic store pin; each pin's tap opens that dealer with
     * the MAP container.
     */
    private MapPin createMapPin(CompleteDealer dealer) {
        return PlainMapPin.builder()
                .coordinates(dealer.getDealer().getGeoPoint())
                .imageRessource(dealer.getDealer().getType() != null ? dealer.getDealer().getType().getMapPin() : Icon.MAP_PIN_STORE)
                .tap(createItemAction(ContainerType.MAP, dealer))
                .build();
    }


    /**
     * The settings button shows only for DENIED and the locate button only for AUTHORIZED.
     * Example: NOT_DETERMINED hides both, centres the map on the default coordinates and, if a
     * listener is attached, asks it to request permission.
     */
    private void handleLocationPermission(PermissionStatus status) {
        boolean authorized = (status == PermissionStatus.AUTHORIZED);
        boolean showPermissionDialog = status == PermissionStatus.NOT_DETERMINED;

        ((ButtonControl) getMapViewModel().getOpenSettingsButton()).setHidden(!(status == PermissionStatus.DENIED));
        ((ButtonControl) getMapViewModel().getLocateButton()).setHidden(!authorized);

        if (authorized) {
            // Location updates are started before subscribing to them; onDismiss stops them.
            locationManager.start();
            observeSelectedDealer();
        } else {
            selectedDealer = MapPresenter.DEFAULT_COORDINATES;
            updateMapSelection(selectedDealer);
        }

        if (showPermissionDialog) {

            final DealerLocatorListView callbacks = searchCallbacksRef.get();

            if (callbacks == null) {
                return;
            }

            callbacks.showLocationPermissionRequest();
        }
    }

    /**
     * Takes the first result passing ActivePredicate, weighs its dealers against the bounds on
     * operationSource, then applies the returned bounds on uiExecutor. Null data or a null weighed
     * result leaves the map area unchanged.
     */
    private void observeDealerSearch(final Bounds bounds) {
        dealerRepository.observeNearbyProducts()
                .filter(new ActivePredicate())
                .first()
                .observeOn(operationSource)
                .map(new ValueFunction<StateData<List<CompleteDealer>>, Bounds>() {
                    @Override
                    public Bounds apply(StateData<List<CompleteDealer>> stateData) {
                        final List<CompleteDealer> dealerList = stateData.getData();
                        if (dealerList == null) {
                            return null;
                        }
                        return dealerFilter.weigh(dealerList, bounds);
                    }
                })
                .observeOn(uiExecutor)
                .subscribeWithParent(getEvents(), this, new PairConsumer<Bounds, DealerLocatorPresenter>() {
                    @Override
                    public void accept(Bounds result, DealerLocatorPresenter parent) {
                        if (result == null) {
                            return;
                        }
                        parent.getMapViewModel().setMapArea(MapArea.builder()
                                .bounds(result)
                                .build());
                    }
                });

    }

    /**
     * A null listener sets uiExecutor to BLOCKED and a non-null one to ACTIVE, so the queue state
     * follows whether a listener is attached.
     */
    @Override
    public void validate(DealerLocatorListView listener) {
        this.searchCallbacksRef = new LazyValue<>(listener);
        uiExecutor.setState(listener == null ? EventQueue.QueueState.BLOCKED : EventQueue.QueueState.ACTIVE);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Records the screen view and registers the permission and camera observers in eventQueue;
     * since onDismiss cancels them, each onBack after a dismiss registers them afresh.
     */
    @Override
    public void onBack() {
        analytics.trackView(ScreenName.DEALER_LOCATOR);
        observeLocationPermission();
        observeMapCameraMoves();
    }

    /**
     * Sends the current map area with searchQuery, which is null after a clear.
     */
    @Override
    public void onSearchClick() {
        DealerLocatorListView callbacks = searchCallbacksRef.get();
        if (callbacks == null) {
            return;
        }
        callbacks.showDealerList(NavigationLinks.dealerSearchLink(getMapViewModel().getMapArea(), searchQuery));
    }

    /**
     * The hidden extra pin gets an empty point from the MutableGeoPoint builder; clearSelection
     * then drops the repository location and recentres the map.
     */
    @Override
    public void onClearSearch() {
        searchQuery = null;
        ((MapScreenModel) getMapViewModel()).setExtraPin(ExtraPin.builder()
                .coordinates(MutableGeoPoint.builder().build())
                .imageRessource(Icon.MAP_PIN_SEARCH)
                .hidden(true)
                .build());
        clearSelection();
    }

    /**
     * onBack's observations were registered on the old eventQueue. A new queue is ready for the
     * next onBack, and location updates stop.
     */
    @Override
    public void onDismiss() {
        eventQueue.cancel();
        eventQueue = new com.dralanor.scratch.core.event.CancellableGroup();
        locationManager.stop();
    }

    /**
     * Runs on uiExecutor and records the analytics event before the listener check.
     */
    @Override
    public void onOpenSettings() {
        uiExecutor.submit2(new ParentedRunnable<DealerLocatorPresenter>(this) {
            @Override
            protected void onParentAvailable(DealerLocatorPresenter parent) {
                parent.analytics.trackEvent(AnalyticsEvents.openLocationSettings());
                app.map.DealerLocatorListView callbacks = searchCallbacksRef.get();
                if (callbacks == null) {
                    return;
                }
                callbacks.navigateToDeviceSettings();
            }
        });
    }

    /**
     * Tracking comes first; clearSelection then drops any searched location and recentres on
     * selectedDealer.
     */
    @Override
    public void onLocate() {

        analytics.trackEvent(AnalyticsEvents.tapMyPositionButton());
        clearSelection();
    }

    /**
     * Reads the name and place id from the route. A non-empty name becomes the search button's
     * text; a non-empty place id starts a places search, and the first result reaches
     * handleExternalDealer only when it reports pending and holds a non-empty list.
     */
    @Override
    public void setNavigator(Route route) {

        searchQuery = ParamReader.getName(route);

        if (UrlUtils.isNotEmpty(searchQuery)) {
          ((ButtonControl) getTalsaRenListViewModel().getNavigateButton()).setText(searchQuery);

        }

        String placeId = ParamReader.getPlaceId(route);

        if (UrlUtils.isNotEmpty(placeId)) {
            Task<List<PlaceDetails>> task = searchRequests.searchPlaces(placeId);
            // The task is started before its observable is subscribed, and the subscription is
            // tied to getEvents() so it goes with the view model.
            task.start();
            task.getObservable().first()
                    .subscribe(new ValidatedChildEvent<OperationResult<List<PlaceDetails>>, DealerLocatorPresenter>(getEvents(), this) {
                        @Override
                        protected void handleValidWithParent(OperationResult<List<PlaceDetails>> value, DealerLocatorPresenter parent) {
                            if (value.isPending() && value.getValue() != null && !value.getValue().isEmpty()) {
                                parent.handleExternalDealer(value.getValue());
                            }
                        }
                    });
        }

    }


}
