/*
 * Drives the plan section of a room project. It starts hidden with an empty plan list. On each
 * estimate update it fills the list with one card per plan, sorted by DescendingTimeComparator, or
 * with a single project card built from static estimator values. It then sets the page control,
 * add button and visibility from the resulting card count. Cards come from the view-model factory
 * with this presenter as their handler, and clearItemPresenters drops those handlers before cards
 * are replaced and on cancel. Add, select and edit actions are forwarded to the listener given to
 * setListener.
 */
package app.floorplan;

import app.estimate.DitraHeatEstimator;
import app.estimate.Estimate;
import app.ui.icon.Icon;
import app.util.lazy.LazyValue;
import app.localization2.Localizer;
import app.plan.Plan;
import app.sort.DescendingTimeComparator;
import app.action.NoOpTapAction;
import com.annimon.stream.Stream;
import app.platform.LocalizationKey;
import app.ui3.ComponentFactory;
import util.Lists;
import viewmodel2.ViewModelFactory;

import java.util.Collections;
import java.util.List;

public class ProjectPlanPresenter extends BasePlanViewModel implements ProjectPlanView,
                                                                       FloorPlanAreaContent.PlanSelectionListener,
                                                                       ProjectAreaContent.ProjectAreaHandler {

    /**
     * Stays null until setListener runs; the three click handlers call get on it, so setListener
     * must be called before any card or button can be tapped.
     */
    private LazyValue<ProjectPlanListener> listener;
    private final ViewModelFactory resolver;
    /**
     * The same object that is stored as the plan container; setPlans and setHidden change it in
     * place, and the property is never replaced.
     */
    private final PlanList planModel;

    public ProjectPlanPresenter(Localizer localizer, ViewModelFactory resolver) {
        this.resolver = resolver;
        // The title is translated and upper-cased once, at construction.
        this.setTitle(ComponentFactory.createHiddenText(localizer.translate(
                LocalizationKey.ROOM_PROJECT_DETAILS_PLAN_TITLE).toUpperCase()));

        ProjectPlanPresenter projectPlanPresenter = this;
        // The captured reference lets the button's action reach the private onAddPlanClicked.
        this.setCreateNewPlanButton(ComponentFactory.createButtonWithFlag(Icon.ICN_ADD_XSMALL,
                                                                          localizer.translate(LocalizationKey.ROOM_PROJECT_DETAILS_ADD_PLAN_BUTTON)
                                                                                   .toUpperCase(),
                                                                          () -> projectPlanPresenter.onAddPlanClicked(),
                                                                          true));
        // This one value hides both the section and the plan list until an estimate of the
        // heat-estimator type arrives.
        Boolean hidden = Boolean.TRUE;
        this.setIsHidden(hidden);
        // The page control starts with a tap action that does nothing; its checked state and
        // stepper value are set later, in onEstimatorUpdate.
        this.setPageControl(ComponentFactory.createStepperItemChecked(new NoOpTapAction()));
        this.planModel = PlanList.builder()
                                 .withPlans(Collections.emptyList())
                                 .withHidden(hidden)
                                 .build();
        this.setPlanContainer(this.planModel);
    }

    /**
     * Each card is resolved from the factory with the plan as its argument and registered with
     * this presenter, so selecting it calls onPlanSelected.
     */
    private AreaContent createPlanContent(Plan plan) {
        FloorPlanAreaContent floorPlanItemPresenter = this.resolver.createWithArgs(FloorPlanAreaContent.class,
                                                                                   plan);
        floorPlanItemPresenter.setHandler(this);
        return floorPlanItemPresenter;
    }

    /**
     * Detaches this presenter from every current card so replaced or cancelled cards stop calling
     * back; items of any other type are skipped.
     */
    private void clearItemPresenters() {
        for (AreaContent carouselItem : this.planModel.getPlans()) {
            if (carouselItem instanceof FloorPlanAreaContent) {
                ((FloorPlanAreaContent) carouselItem).setHandler(null);
                continue;
            }
            if (carouselItem instanceof ProjectAreaContent) {
                ((ProjectAreaContent) carouselItem).setHandler(null);
            }
        }
    }

    private void onAddPlanClicked() {
        ProjectPlanListener projectPlanListener = this.listener.get();
        if (projectPlanListener == null) {
            return;
        }
        projectPlanListener.onAddPlanClicked();
    }

    /**
     * Handlers are cleared before setPlans because clearItemPresenters walks planModel's current
     * list; once the list is replaced it would only see the new cards.
     */
    private void setPlanItems(List<Plan> list) {
        this.clearItemPresenters();
        ProjectPlanPresenter projectPlanPresenter = this;
        this.planModel.setPlans(Stream.of(list)
                                      .sorted(new DescendingTimeComparator())
                                      .map(plan -> projectPlanPresenter.createPlanContent(plan))
                                      .toList());
    }

    /**
     * Replaces all cards with exactly one project card, so the following count in
     * onEstimatorUpdate is 1.
     */
    private void showSingleProduct(DitraHeatEstimator.StaticValues staticValues) {
        this.clearItemPresenters();
        ProjectAreaContent projectCarouselItemPresenter = this.resolver.createWithArgs(ProjectAreaContent.class,
                                                                                       staticValues);
        projectCarouselItemPresenter.setHandler(this);
        this.planModel.setPlans(Collections.singletonList(projectCarouselItemPresenter));
    }

    @Override
    public void setListener(ProjectPlanListener projectPlanListener) {
        // Each call wraps the listener in a new LazyValue and replaces any earlier one.
        this.listener = new LazyValue<>(projectPlanListener);
    }

    /**
     * super.cancel runs first under the same lock, then the card handlers are cleared.
     */
    @Override
    public synchronized void cancel() {
        super.cancel();
        this.clearItemPresenters();
    }

    @Override
    public void onEstimatorUpdate(Estimate estimate) {
        // Any other estimate type hides the whole section and leaves the cards and controls as
        // they were.
        if (estimate.getEstimateType() != Estimate.EstimateType.DITRA_HEAT_ESTIMATOR) {
            this.setIsHidden(Boolean.TRUE);
            return;
        }
        List<Plan> list = estimate.getItemList();
        DitraHeatEstimator ditraHeatEstimator = estimate.getDimensionsInfo();
        // Plans give one card each; without plans one project item shows the static values when
        // they exist, and if they don't the previous items stay.
        if (!Lists.isEmpty(list)) {
            this.setPlanItems(list);
        } else if (ditraHeatEstimator != null) {
            DitraHeatEstimator.StaticValues staticValues = ditraHeatEstimator.getStaticValues();
            if (staticValues != null) {
                this.showSingleProduct(staticValues);
            }
        }
        // The card count picks one of three states. With 0 cards the list is hidden, the switch is
        // checked and the add button shows. With 1 card the list shows and the add button is
        // hidden. With 3 cards the switch is unchecked, the stepper is set to 3 and the add button
        // is hidden.
        int n = this.planModel.getPlans()
                              .size();
        if (n == 0) {
            this.planModel.setHidden(Boolean.TRUE);
            ComponentFactory.setSwitchChecked(this.getInfo(), true);
            ComponentFactory.setButtonHidden(this.getActionButton(), false);
        } else if (n == 1) {
            this.planModel.setHidden(Boolean.FALSE);
            ComponentFactory.setSwitchChecked(this.getInfo(), true);
            ComponentFactory.setButtonHidden(this.getActionButton(), true);
        } else {
            this.planModel.setHidden(Boolean.FALSE);
            ComponentFactory.setSwitchChecked(this.getInfo(), false);
            ComponentFactory.setStepperValue(this.getInfo(), n);
            ComponentFactory.setButtonHidden(this.getActionButton(), true);
        }
        // Every heat-estimator update makes the section visible, even with zero cards, where the
        // plan list stays hidden and the add button shows.
        this.setIsHidden(Boolean.FALSE);
    }

    /**
     * Plan cards call this; the chosen plan goes to the listener's onItemSelected.
     */
    @Override
    public void onPlanSelected(Plan plan) {
        ProjectPlanListener projectPlanListener = this.listener.get();
        if (projectPlanListener == null) {
            return;
        }
        projectPlanListener.onItemSelected(plan);
    }

    /**
     * The project card calls this; it is forwarded as the listener's onDismissed.
     */
    @Override
    public void onEditDimensions() {
        ProjectPlanListener projectPlanListener = this.listener.get();
        if (projectPlanListener == null) {
            return;
        }
        projectPlanListener.onDismissed();
    }
}
