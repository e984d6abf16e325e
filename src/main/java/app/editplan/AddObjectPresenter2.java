/*
 * Drives the add-object screen. setArguments reads the measurement system, room type and plan
 * attributes from the route, then installs a translated toolbar and description and starts with an
 * empty category list. When both room type and attributes are present, it asks the repository for
 * that room's object types and rebuilds the list once a successful, non-null collection arrives.
 * Each object type becomes an action item whose tap passes through onObjectSelected to
 * showSelectedObject. The back button runs navigateToEditPlan. Both of these navigate through the
 * view stored by validate and do nothing while viewHolder yields null.
 */
package app.editplan;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.content.ViewCallbacks;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.floorplan3.RoomType;
import app.floorplan4.PlanAttributes;
import app.floorplan5.PlanObjectTypeCollection;
import app.floorplan5.PlanObjectTypeModel;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.plan.MeasurementSystem2;
import app.faq.FaqRepository;
import com.annimon.stream.Stream;
import app.action.ButtonCallback;
import app.action.TapAction;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

import java.util.ArrayList;
import java.util.List;

public class AddObjectPresenter2 extends ObjectCategoriesViewModel implements ArgumentsReceiver<Route>, ViewCallbacks {
    /**
     * Gets the screen-view record in onBack and the cancel event when the toolbar back button
     * leaves the screen.
     */
    private final AnalyticsTracker navigator;
    private final Localizer stringProvider;
    /**
     * Queried once per setArguments call for the object types that fit the route's room type and
     * plan attributes.
     */
    private final FaqRepository planService;
    /**
     * Set from the route; showSelectedObject refuses to navigate while it is null and passes it to
     * both dialog links.
     */
    private MeasurementSystem2 objectType;
    private RoomType plan;
    private PlanAttributes planObjectInfo;
    /**
     * Starts as an empty holder, so navigation is skipped until validate supplies a view.
     */
    private LazyValue<HeatOptionsListener> viewHolder = new LazyValue<>();

    public AddObjectPresenter2(AnalyticsTracker navigator, Localizer stringProvider, FaqRepository planService) {
        this.navigator = navigator;
        this.stringProvider = stringProvider;
        this.planService = planService;
    }

    @Override
    public void validate(HeatOptionsListener view) {
        // Replaces the holder, not its content, so the last view passed here is the one later taps
        // navigate through.
        this.viewHolder = new LazyValue<>(view);
    }

    @Override
    public void setNavigator(Route navigator) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onBack() {
        // Records a view of the ADD_OBJECT screen each time this callback runs.
        this.navigator.trackView(ScreenName.ADD_OBJECT);
    }

    @Override
    public void onDismiss() {

    }

    private TapAction createObjectAction(PlanObjectTypeModel model) {
        // The callback is bound to this presenter and hands it back on tap; the model captured
        // here decides which object the tap selects.
        return new ButtonCallback<AddObjectPresenter2>(this) {
            @Override
            protected void onTap(AddObjectPresenter2 presenter) {
                AddObjectPresenter2.onObjectSelected(presenter, model);
            }
        };
    }

    private ActionItemContract createObjectItem(PlanObjectTypeModel model) {
        // Builds one row per object type: its image as the icon, its name as the text, and a tap
        // that selects this exact model.
        return ActionItem.builder()
                .withIcon(ComponentFactory.createHiddenIcon(model.getImage()))
                .withName(ComponentFactory.createHiddenText(model.getName()))
                .withTap(this.createObjectAction(model))
                .build();
    }

    static void onObjectSelected(AddObjectPresenter2 presenter, PlanObjectTypeModel model) {
        presenter.showSelectedObject(model);
    }

    @Override
    public void setArguments(Route arguments) {
        this.objectType = ParamReader.getMeasurementSystem(arguments);
        this.plan = ParamReader.getFloorPlanRoomType(arguments);
        this.planObjectInfo = ParamReader.getFloorPlanOptions(arguments);
        // The header holds the translated title, a back button routed through runNavigate and a
        // default button.
        this.setToolbar(ComponentFactory.createHeader(ComponentFactory.createHiddenText(this.stringProvider.translate(LocalizationKey.EDIT_PLAN_ADD_OBJECT)), ComponentFactory.createBackButton(new ButtonCallback<AddObjectPresenter2>(this) {
            @Override
            protected void onTap(AddObjectPresenter2 presenter) {
                AddObjectPresenter2.runNavigate(presenter);
            }
        }), ComponentFactory.createDefaultButton()));
        this.setDescription(ComponentFactory.createHiddenText(this.stringProvider.translate(LocalizationKey.EDIT_PLAN_ADD_OBJECT_DESCRIPTION)));
        // Shows an empty list at once so the screen has categories before the request answers;
        // updateCategories replaces it later.
        this.setObjectCategories(this.createItems(new ArrayList<>()));
        RoomType plan = this.plan;
        if (plan != null) {
            PlanAttributes planObjectInfo = this.planObjectInfo;
            if (planObjectInfo != null) {
                // The handler is given the view model's event group along with this presenter;
                // failed states or null data leave the current list untouched.
                this.planService.requestRoomTypeObjects(plan, planObjectInfo).getObservable().subscribe(new ValidatedChildEvent<StateData<PlanObjectTypeCollection>, AddObjectPresenter2>(this.getEvents(), this) {
                    @Override
                    protected void handleValidWithParent(StateData<PlanObjectTypeCollection> arg, AddObjectPresenter2 presenter) {
                        PlanObjectTypeCollection collection = arg.getData();
                        if (arg.isSuccess() && collection != null) {
                            AddObjectPresenter2.onSpecificationsLoaded(presenter, collection);
                        }

                    }
                });
            }
        }

    }

    static void onSpecificationsLoaded(AddObjectPresenter2 presenter, PlanObjectTypeCollection collection) {
        presenter.updateCategories(collection);
    }

    private List<ActionItemContract> createItems(List<PlanObjectTypeModel> data) {
        // Keeps input order, one item per model, so an empty collection yields an empty list.
        return Stream.of(data).map((model) -> createObjectItem(model)).toList();
    }

    private void updateCategories(PlanObjectTypeCollection collection) {
        this.setObjectCategories(this.createItems(collection.getObjectTypes()));
    }

    private void navigateToEditPlan() {
        HeatOptionsListener view = this.viewHolder.get();
        if (view != null) {
            PlanAttributes planObjectInfo = this.planObjectInfo;
            if (planObjectInfo != null) {
                // The cancel event carries the floor plan type; with no view or no plan
                // attributes, nothing is tracked and nothing navigates.
                this.navigator.trackEvent(AnalyticsEvents.cancelAddObject(planObjectInfo.getFloorPlanType()));
                // Leaves the screen through an empty navigation link rather than a specific
                // destination.
                view.onShow(NavigationLinks.emptyLink());
            }
        }

    }

    static void runNavigate(AddObjectPresenter2 presenter) {
        presenter.navigateToEditPlan();
    }

    private void showSelectedObject(PlanObjectTypeModel objectType) {
        HeatOptionsListener view = this.viewHolder.get();
        // All four values must be set, which in practice means setArguments and validate have both
        // run; otherwise the tap is ignored.
        if (view != null && this.objectType != null && this.plan != null && this.planObjectInfo != null) {
            // Fixed-size objects are added directly; others open the specification dialog first.
            if (objectType.getFixedSize()) {
                view.onShow(NavigationLinks.addObjectDialogLink(objectType, this.objectType));
            } else {
                // The specification dialog needs the object's type plus room type and plan
                // attributes, unlike the direct add path, which passes the whole model.
                view.onStateChanged(NavigationLinks.addObjectSpecDialogLink(this.objectType, objectType.getType(), this.plan, this.planObjectInfo));
            }
        }
    }
}
