/*
 * Drives a dealer details map screen from a route argument. setArguments passes the dealer id to
 * loadDealer, which subscribes to appNavigator.loadPlan. A successful result flows through
 * onDealerLoaded into populateDealer, which fills the text views, wires the tap actions and
 * reveals only the contact buttons that have a value. It then asks loadDealerLocation for a
 * distance. validate stores the attached MapNavigator in viewRef and sets the event queue state;
 * every tap callback and onBackPressed read viewRef when they run and do nothing useful while it
 * yields null.
 */
package app.map;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.button.ButtonControl;
import app.button.ButtonModel;
import app.content.EventQueue;
import app.content.UrlBuilder;
import app.content.ViewBinder;
import app.content.ViewCallbacks;
import dealer2.Dealer2;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.preferences.MeasurementFormatter;
import app.geo.GeoPoint;
import app.iconview.IconViewModel;
import app.icon.IconModel;
import app.localization2.Localizer;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import util.UrlUtils;
import app.util.lazy.LazyValue;
import app.view2.PlanRepository;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import net.soltezo.Route;
import platform.DistanceCalculator;
import platform.LocationProvider;
import platform.PermissionManager;
import platform.PermissionStatus;
import platform.PermissionType;
import viewmodel2.ArgumentsReceiver;

public class DealerDetailsPresenter extends AbstractMapScreen implements ArgumentsReceiver<Route>, ViewCallbacks {
    /**
     * Analytics sink: the website, email, phone and navigate taps and onBack report through it,
     * while the close tap does not.
     */
    private final AnalyticsTracker navigator;
    /**
     * Source of dealer data; loadDealer subscribes to its loadPlan result for the dealer id taken
     * from the route.
     */
    private final PlanRepository appNavigator;
    private final Localizer localizer;
    private final LocationProvider locationService;
    private final PermissionManager permissionChecker;
    /**
     * Set to BLOCKED or ACTIVE by validate, depending on whether a navigator was passed in.
     */
    private final EventQueue screenStateTracker;
    /**
     * Handed with distanceFormatter to Dealer2.getDistanceText once a location fix arrives.
     */
    private final DistanceCalculator locationProvider;
    private final MeasurementFormatter distanceFormatter;
    /**
     * Not final because validate swaps in a new LazyValue instead of updating this one; it starts
     * empty until the first validate call.
     */
    private LazyValue<MapNavigator> viewRef = new LazyValue<>();

    /**
     * Stores the collaborators and binds the presenter, then installs every subview once. The
     * contact buttons and their icons are only revealed later by bindActionButton, after a dealer
     * has loaded.
     */
    public DealerDetailsPresenter(final PlanRepository appNavigator, final EventQueue screenStateTracker, final AnalyticsTracker navigator, final Localizer localizer, final LocationProvider locationService, final PermissionManager permissionChecker, final DistanceCalculator locationProvider, final MeasurementFormatter distanceFormatter) {
        this.appNavigator = appNavigator;
        this.screenStateTracker = screenStateTracker;
        this.navigator = navigator;
        this.localizer = localizer;
        this.locationService = locationService;
        this.permissionChecker = permissionChecker;
        this.locationProvider = locationProvider;
        this.distanceFormatter = distanceFormatter;
        ViewBinder.bind(this);
        this.setCloseView(createCloseButton());
        this.setOpenSettingsView(createDirectionButton());
        this.setLocateView(ComponentFactory.createVisibleText());
        this.setLocateButton(ComponentFactory.createVisibleText());
        this.setOpenSettingsButtonView(ComponentFactory.createVisibleText());
        this.setTitleView(ComponentFactory.createDefaultButton());
        this.setPinsView(ComponentFactory.createIconView(Icon.ICN_PHONE));
        this.setCloseButton(ComponentFactory.createDefaultButton());
        this.setPinView(ComponentFactory.createIconView(Icon.ICN_EMAIL));
        this.setWebSiteButton(ComponentFactory.createDefaultButton());
        this.setExtraPinView(ComponentFactory.createIconView(Icon.ICN_WEBSITE));
    }

    /**
     * Order matters: name, address and the navigate tap are set first, then each contact button
     * that has a value, and the distance lookup runs last. The address null checks here are what
     * keep the unguarded getAddress() calls in createPhoneAction and createEmailAction from ever
     * seeing a null address.
     */
    private void populateDealer(final Dealer2 dealer) {
        ComponentFactory.setTextValue(dealer.getDisplayName(), getCoordinatesView());
        ComponentFactory.setTextValue(dealer.getMultiLineAddress(), getLocateButtonView());
        ((ButtonControl) getMapPinView()).setTapAction(createNavigateAction(this, dealer));
        if (dealer.getAddress() != null && UrlUtils.hasValue(dealer.getAddress().getPhone())) {
            bindActionButton(dealer.getAddress().getPhone(), getBoundsView(), getPinsView(), createPhoneAction(this, dealer));
        }
        if (dealer.getAddress() != null && UrlUtils.hasValue(dealer.getAddress().getEmail())) {
            bindActionButton(dealer.getAddress().getEmail(), getOpenSettingsView(), getPinView(), createEmailAction(this, dealer));
        }
        final String website = dealer.getWebsite();
        // The label shows the normalized URI while the tap uses dealer.getWebsite() as is.
        // bindActionButton checks the normalized value again, so a website that normalizes to no
        // value leaves the button untouched.
        if (UrlUtils.hasValue(website)) {
            bindActionButton(UrlBuilder.normalizeUri(website), getTitleView(), getExtraPinView(), createWebsiteAction(this, dealer));
        }
        loadDealerLocation(dealer);
    }

    // The distance is only shown when the location permission is granted.
    private void loadDealerLocation(final Dealer2 dealer) {
        // Any status other than AUTHORIZED skips the lookup and leaves the distance view with
        // whatever the constructor put there.
        final PermissionStatus status = permissionChecker.getPermissionStatus(PermissionType.LOCATION);
        if (status == PermissionStatus.AUTHORIZED) {
            // first() takes a single location fix, so the distance is computed once per loaded
            // dealer and is not updated as the device moves.
            locationService.getLocationObservable().first().subscribe(new ValidatedChildEvent<GeoPoint, DealerDetailsPresenter>(getStateProvider(), this) {
                @Override
                protected void handleValidWithParent(final GeoPoint point, final DealerDetailsPresenter parent) {
                    ComponentFactory.setTextValue(dealer.getDistanceText(point, getLocationProvider(DealerDetailsPresenter.this), getDistanceFormatter(DealerDetailsPresenter.this)), getTapView());
                }
            });
        }
    }

    // Shows the button and its icon only when there is a value to act on.
    private void bindActionButton(final String fullAddress, final ButtonModel title, final IconModel pinsView, final TapAction phoneAction) {
        // The casts require the models passed in to be ButtonControl and IconViewModel instances;
        // any other type throws ClassCastException.
        if (UrlUtils.hasValue(fullAddress)) {
            ((ButtonControl) title).setLabel(fullAddress);
            ((ButtonControl) title).setTapAction(phoneAction);
            ((ButtonControl) title).setIsHidden(false);
            ((IconViewModel) pinsView).setIsHidden(false);
        }
    }

    /**
     * Needs no dealer, so it is built at construction time. A tap while viewRef.get() is null
     * simply returns.
     */
    private ButtonModel createCloseButton() {
        return ButtonControl.builder().icon(Icon.ICN_CLOSE).callback(new ButtonCallback<DealerDetailsPresenter>(this) {
            @Override
            protected void onTap(final DealerDetailsPresenter caller) {
                final MapNavigator mapNavigator = caller.viewRef.get();
                if (null == mapNavigator) {
                    return;
                }
                mapNavigator.close();
            }
        }).build();
    }

    /**
     * The analytics event is sent before the website is checked, so a tap is tracked even when no
     * message is shown.
     */
    private static TapAction createWebsiteAction(final DealerDetailsPresenter presenter, final Dealer2 dealer) {
        return new ButtonCallback<DealerDetailsPresenter>(presenter) {
            @Override
            protected void onTap(final DealerDetailsPresenter caller) {
                final MapNavigator mapNavigator = caller.viewRef.get();
                if (null == mapNavigator) {
                    return;
                }
                caller.navigator.trackEvent(AnalyticsEvents.dealerDetailsCommunicate(dealer, "website"));
                final String website = dealer.getWebsite();
                if (UrlUtils.hasValue(website)) {
                    // Each action passes the translated NO_EXTERNAL_APP text along with its target
                    // to the navigator.
                    mapNavigator.showMessage(website, caller.localizer.translate(LocalizationKey.NO_EXTERNAL_APP));
                }
            }
        };
    }

    /**
     * Registers the subscription with getStateProvider(). Only a successful StateData with
     * non-null data and a non-null parent reaches populateDealer; loading, failed or empty results
     * are ignored, and the screen keeps its initial content.
     */
    private void loadDealer(final String id) {
        getStateProvider().add(appNavigator.loadPlan(id)
                .subscribe(new SCRATCHObservable.ParentAwareConsumer<StateData<Dealer2>, DealerDetailsPresenter>(this) {
                    @Override
                    protected void accept(final SCRATCHObservable.Disposable token, final StateData<Dealer2> value, final DealerDetailsPresenter parent) {
                        if (null != value && value.isSuccess() && null != value.getData() && null != parent) {
                            onDealerLoaded(parent, value.getData());
                        }
                    }
                }));
    }

    /**
     * Static entry point the consumer in loadDealer uses to reach the private populateDealer.
     */
    static void onDealerLoaded(final DealerDetailsPresenter presenter, final Dealer2 dealer) {
        presenter.populateDealer(dealer);
    }

    /**
     * Created only after populateDealer has checked the address and the email, so getAddress() is
     * non-null here. Using this action for a dealer without an address would throw
     * NullPointerException.
     */
    private static TapAction createEmailAction(final DealerDetailsPresenter presenter, final Dealer2 dealer) {
        return new ButtonCallback<DealerDetailsPresenter>(presenter) {
            @Override
            protected void onTap(final DealerDetailsPresenter caller) {
                final MapNavigator mapNavigator = caller.viewRef.get();
                if (null == mapNavigator) {
                    return;
                }
                caller.navigator.trackEvent(AnalyticsEvents.dealerDetailsCommunicate(dealer, "email"));
                mapNavigator.showDialog(dealer.getAddress().getEmail(), caller.localizer.translate(LocalizationKey.NO_EXTERNAL_APP));
            }
        };
    }

    /**
     * Same precondition as the email action: it is created only when the address and phone are
     * present.
     */
    private static TapAction createPhoneAction(final DealerDetailsPresenter presenter, final Dealer2 dealer) {
        return new ButtonCallback<DealerDetailsPresenter>(presenter) {

            @Override
            protected void onTap(final DealerDetailsPresenter caller) {
                final MapNavigator mapNavigator = caller.viewRef.get();
                if (null == mapNavigator) {
                    return;
                }
                caller.navigator.trackEvent(AnalyticsEvents.dealerDetailsCommunicate(dealer, "phone"));
                mapNavigator.openUrl(dealer.getAddress().getPhone(), caller.localizer.translate(LocalizationKey.NO_EXTERNAL_APP));
            }
        };
    }

    /**
     * Unlike the contact actions, this one accepts a missing address and passes null as the first
     * address line.
     */
    private static TapAction createNavigateAction(final DealerDetailsPresenter presenter, final Dealer2 dealer) {
        return new ButtonCallback<DealerDetailsPresenter>(presenter) {
            @Override
            protected void onTap(final DealerDetailsPresenter caller) {
                final MapNavigator mapNavigator = caller.viewRef.get();
                if (null == mapNavigator) {
                    return;
                }
                caller.navigator.trackEvent(AnalyticsEvents.dealerDetailsNavigate(dealer));
                mapNavigator.openMapApp(dealer.getGeoPoint(), null == dealer.getAddress() ? null : dealer.getAddress().getLine1(), dealer.getDisplayName(), caller.localizer.translate(LocalizationKey.NO_EXTERNAL_APP));
            }
        };
    }

    /**
     * Icon-only button with no callback of its own.
     */
    private ButtonModel createDirectionButton() {
        return ButtonControl.builder().icon(Icon.ICN_DIRECTION).build();
    }

    @Override
    public void onBack() {
        navigator.trackView(ScreenName.DEALER_DETAILS);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when a navigator was attached and has been closed; false leaves the
        // back press unhandled by this screen.
        final MapNavigator mapNavigator = viewRef.get();
        if (null != mapNavigator) {
            mapNavigator.close();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static accessors for private fields; the location handler in loadDealerLocation uses
     * getLocationProvider and getDistanceFormatter.
     */
    static Localizer getLocalizer(final DealerDetailsPresenter instance) {
        return instance.localizer;
    }

    static DistanceCalculator getLocationProvider(final DealerDetailsPresenter instance) {
        return instance.locationProvider;
    }

    static AnalyticsTracker getNavigator(final DealerDetailsPresenter instance) {
        return instance.navigator;
    }

    /**
     * Returns the raw LazyValue type, so callers get no element type.
     */
    static LazyValue getViewRef(final DealerDetailsPresenter instance) {
        return instance.viewRef;
    }

    static MeasurementFormatter getDistanceFormatter(final DealerDetailsPresenter instance) {
        return instance.distanceFormatter;
    }

    @Override
    public void validate(MapNavigator view) {
        // Callbacks read caller.viewRef at tap time, so replacing the field here is enough for
        // earlier callbacks to see the new navigator. For example, validate(null) blocks the
        // queue, and validate(view) sets it ACTIVE.
        this.viewRef = new LazyValue<>(view);
        screenStateTracker.setState(view == null ? EventQueue.QueueState.BLOCKED : EventQueue.QueueState.ACTIVE);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void setNavigator(Route navigator) {
    }

    @Override
    public void setArguments(final Route route) {
        // Every call starts a new load for the dealer id read from the route.
        loadDealer(ParamReader.getDealer(route));
    }
}
