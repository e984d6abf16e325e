/*
 * Drives the home dealer card from two streams, nearby dealers and location permission status,
 * both delivered on the EventSink and subscribed under the screen's event source. A non-empty
 * dealer result replaces the container's placeholder content with the first dealer. Permission
 * updates, and dealer results while authorized, pick one of three view states. Each state sets the
 * visibility of the loading row, pin, content, container and empty text, and swaps the tap action.
 * Those actions report to the listener set through setListener.
 */
package dealer;

import app.preferences.MeasurementFormatter;
import app.content.EventSink;
import app.events3.StateData;
import app.form.HiddenToggleItemImpl;
import app.localization2.Localizer;
import app.map.DealerInfo;
import app.map.DealerInfoBase;
import app.map.DealerInfoImpl;
import app.map.EmptyDealerLocatorViewModel;
import app.platform.LocalizationKey;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import app.action.ButtonCallback;
import app.action.NoOpTapAction;
import app.action.TapAction;
import dealer2.CompleteDealer;
import nearby.NearbyProductsSource;
import util.Lists;
import platform.PermissionManager;
import platform.PermissionStatus;
import platform.PermissionType;

import java.util.List;

public class DealerScreenImpl extends AbstractDealerScreen implements SelectableDealerScreen {

    private final Localizer strings;
    private final EventSink scheduler;
    private final NearbyProductsSource dealerRepository;
    private final MeasurementFormatter dealerMapper;
    private final PermissionManager permissionManager;

    /**
     * Starts empty, so taps before setListener reach no listener; actions read it at tap time, so
     * a listener set later is still used.
     */
    private LazyValue<Listener> listenerHolder = new LazyValue<>(null);

    public DealerScreenImpl(
            final Localizer strings,
            final EventSink scheduler,
            final NearbyProductsSource dealerRepository,
            final MeasurementFormatter dealerMapper,
            final PermissionManager permissionManager) {
        this.strings = strings;
        this.scheduler = scheduler;
        this.dealerRepository = dealerRepository;
        this.dealerMapper = dealerMapper;
        this.permissionManager = permissionManager;

        this.setTitle(ComponentFactory.createHiddenText(strings.translate(LocalizationKey.HOME_DEALER_TITLE).toUpperCase()));
        this.setPinImage(ComponentFactory.createHiddenIcon(Icon.ICN_HOME_STORE));
        this.setTapAction(new NoOpTapAction());
        this.setEmptyView(ComponentFactory.createTextShown(strings.translate(LocalizationKey.HOME_DEALER_EMPTY)));
        // The container starts with placeholder content, a loading row and hidden set to true,
        // which applyDefaults leaves as it is.
        this.setContainer(createDealerModel());

        // Subscribing comes after the initial properties, so handlers calling getContainer,
        // getPinImage or getEmptyView find them set.
        subscribeToDealers();
        subscribeToPermission();
    }

    /**
     * Any status other than AUTHORIZED gives NO_PERMISSION. With permission, loaded dealer content
     * gives DEALER and placeholder content gives LOADING.
     */
    private void updateFromPermission(PermissionStatus permissionStatus) {
        // Detects the placeholder by type; handleDealers replaces it once a non-empty result
        // arrives.
        final boolean noDealerLoaded = getContainer().getContent() instanceof EmptyDealerLocatorViewModel;
        if (permissionStatus != PermissionStatus.AUTHORIZED) {
            applyViewState(ViewState.NO_PERMISSION);
        } else if (!noDealerLoaded) {
            applyViewState(ViewState.DEALER);
        } else {
            applyViewState(ViewState.LOADING);
        }
    }

    private enum ViewState {
        LOADING,
        DEALER,
        NO_PERMISSION
    }

    /**
     * Each state sets all six parts, so the result never depends on the previous state. LOADING
     * shows the loading row and container, hides pin, content and empty text, and makes taps
     * no-ops. DEALER hides loading and empty text, shows pin, content and container, and taps call
     * onTapped. NO_PERMISSION hides loading, content and container, shows pin and empty text, and
     * taps report the permission status.
     */
    private void applyViewState(final ViewState state) {
        // These casts require a DealerModelImpl container with a HiddenToggleItemImpl loading row
        // and DealerInfoBase content; any other type throws ClassCastException.
        HiddenToggleItemImpl loadingViewModel = (HiddenToggleItemImpl) getContainer().getLoadingViewModel();
        DealerInfoBase content = (DealerInfoBase) getContainer().getContent();
        DealerModelImpl dealerModel = (DealerModelImpl) getContainer();
        switch (state) {
            case LOADING: {
                loadingViewModel.setIsHidden(false);
                ComponentFactory.setIconHidden(getPinImage(), true);
                content.setIsHidden(true);
                dealerModel.setIsHidden(false);
                ComponentFactory.setTextHidden(getEmptyView(), true);
                setTapAction(new NoOpTapAction());
                break;
            }
            case DEALER: {
                loadingViewModel.setIsHidden(true);
                ComponentFactory.setIconHidden(getPinImage(), false);
                content.setIsHidden(false);
                dealerModel.setIsHidden(false);
                ComponentFactory.setTextHidden(getEmptyView(), true);
                setTapAction(createDealerAction());
                break;
            }
            case NO_PERMISSION: {
                loadingViewModel.setIsHidden(true);
                ComponentFactory.setIconHidden(getPinImage(), false);
                content.setIsHidden(true);
                dealerModel.setIsHidden(true);
                ComponentFactory.setTextHidden(getEmptyView(), false);
                setTapAction(createLocationAction());
                break;
            }
        }
    }

    @Override
    public void setListener(Listener listener) {
        // Replaces the holder instead of changing it; existing actions still see the new listener
        // because they read viewModel.listenerHolder on each tap.
        this.listenerHolder = new LazyValue<>(listener);
    }

    private DealerModel createDealerModel() {
        return DealerModelImpl.builder()
                .setContent(new EmptyDealerLocatorViewModel())
                .setLoadingViewModel(ComponentFactory.createToggleRow(true))
                .setIsHidden(true)
                .build();
    }

    private TapAction createDealerAction() {
        return new ButtonCallback<DealerScreenImpl>(this) {
            @Override
            protected void onTap(final DealerScreenImpl viewModel) {
                final Listener listener = viewModel.listenerHolder.get();
                if (listener == null) {
                    return;
                }
                listener.onTapped();
            }
        };
    }

    private DealerInfo createDealerContent(final CompleteDealer dealer) {
        return new DealerInfoImpl(this.strings, this.dealerMapper, dealer, null);
    }

    private TapAction createLocationAction() {
        // The status is read once, when the action is created.
        PermissionStatus permissionStatus = permissionManager.getPermissionStatus(PermissionType.LOCATION);
        return new ButtonCallback<DealerScreenImpl>(this) {
            @Override
            protected void onTap(final DealerScreenImpl viewModel) {
                final Listener listener = viewModel.listenerHolder.get();
                if (listener == null) {
                    return;
                }
                // The listener receives the status captured when the action was made, even if the
                // permission has changed since.
                listener.onPermissionChanged(permissionStatus);
            }
        };
    }

    private void subscribeToDealers() {
        this.dealerRepository.observeNearbyProducts()
                .observeOn(scheduler)
                .subscribeWithParent(getEventSource(), this, (data, viewModel) -> {
                    viewModel.handleDealers(data);
                });
    }

    private void subscribeToPermission() {
        this.permissionManager.getPermissionStatusObservable(PermissionType.LOCATION)
                .observeOn(scheduler)
                .subscribeWithParent(getEventSource(), this, (data, viewModel) -> {
                    viewModel.updateFromPermission(data);
                });
    }

    /**
     * A result with empty data changes nothing. With dealers, the content is replaced even without
     * permission, but the view state changes only when location is authorized; a later AUTHORIZED
     * update then finds non-placeholder content and picks DEALER.
     */
    private void handleDealers(final StateData<List<CompleteDealer>> result) {
        final DealerModelImpl viewModel = (DealerModelImpl) getContainer();
        final List<CompleteDealer> data = result.getData();
        // Shows the first dealer of the result.
        if (Lists.isNotEmpty(data)) {
            final DealerInfo content = createDealerContent(data.get(0));
            viewModel.setContent(content);
            if (permissionManager.getPermissionStatus(PermissionType.LOCATION) == PermissionStatus.AUTHORIZED) {
                applyViewState(ViewState.DEALER);
            }
        }
    }
}
