/*
 * Runs the plan tutorial. The constructor fills in placeholder toolbar, instruction box and
 * overlay models. setArguments records the phase, shows the plan and subscribes to tutorial state,
 * and each state update rebuilds the instruction box and overlay and logs progress. Back presses
 * or a positive route answer lead to dismiss, which logs an abandon for an unfinished tutorial,
 * closes the navigator and notifies the listener given to validate. A phase-specific preference
 * records completion, so later back presses close without asking.
 */
package app.banner;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.analytics.ScreenName;
import app.floorplan5.TutorialState;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.navigation.ParamReader;
import net.soltezo.Route;
import app.platform.LocalizationKey;
import app.preferences.Preferences;
import app.tutorial.PlanTutorialStep;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.action.ButtonCallback;
import app.action.TapAction;
import app.view2.ScreenNavigator;
import app.view2.ViewFactory;
import floorplan.edit.EditMode;
import app.util.lazy.LazyValue;
import viewmodel2.ArgumentsReceiver;

import java.util.Collections;

public class TutorialPresenter extends TutorialBase implements ArgumentsReceiver<TutorialArguments> {

    /**
     * Used only to translate localization keys into display text.
     */
    private final Localizer analytics;
    private final AnalyticsTracker eventLogger;
    /**
     * Stays empty until validate supplies a listener; onBackPressed returns false and dismiss
     * skips notification while it is empty.
     */
    private LazyValue<TutorialListener> listener = new LazyValue<>();
    private final Preferences preferences;
    /**
     * Created once from the ViewFactory; it shows the plan, shows messages, dismisses and streams
     * tutorial state.
     */
    private final ScreenNavigator planRepository;
    /**
     * Holds FIRST_TIME until setArguments runs, so analytics events and getSeenKey use that phase
     * before then.
     */
    private TutorialArguments.TutorialPhase status = TutorialArguments.TutorialPhase.FIRST_TIME;

    /**
     * The initializers run here so that all three properties hold a model before any binding reads
     * them.
     */
    public TutorialPresenter(ViewFactory createScreenNavigator, Preferences preferences2, Localizer analytics2, AnalyticsTracker eventLogger2) {
        this.planRepository = createScreenNavigator.createNavigator();
        this.preferences = preferences2;
        this.analytics = analytics2;
        this.eventLogger = eventLogger2;
        initToolbar();
        initInstructionBox();
        initOverlay();
    }

    /**
     * Placeholder box with visible default widgets, replaced on the first tutorial state that is
     * not NOT_STARTED.
     */
    private void initInstructionBox() {
        setInstructionBox(Banner.newBuilder().withImage(ComponentFactory.createVisibleIcon()).withTitle(ComponentFactory.createVisibleText()).withSubTitle(ComponentFactory.createVisibleText()).withCloseButton(ComponentFactory.createDefaultButton()).build());
    }

    private void onBackRequested() {
        onBackPressed();
    }

    /**
     * Starts with no holes, no footer-button holes and closeKeyboard FALSE, until a state update
     * supplies real values.
     */
    private void initOverlay() {
        setOverlay(HoleConfigModel.newBuilder().withFooterButtonHoleIndices(Collections.emptyList()).withHoleShapes(Collections.emptyList()).withCustomHoles(Collections.emptyList()).withCloseKeyboard(Boolean.FALSE).build());
    }

    /**
     * The close button's action goes through onBackRequested to onBackPressed, so tapping it may
     * ask for confirmation instead of closing at once.
     */
    private void initToolbar() {
        setTutorialToolbar(RightButtonBanner.newBuilder().withCloseButton(ComponentFactory.createButtonWithAction(Icon.ICN_CLOSE_SMALL, createDismissAction())).withTitle(ComponentFactory.createHiddenText(this.analytics.translate(LocalizationKey.PLAN_TUTORIAL_TITLE))).withSubTitle(ComponentFactory.createHiddenText(this.analytics.translate(LocalizationKey.PLAN_TUTORIAL_SUBTITLE))).withRightButton(ComponentFactory.createDefaultButton()).build());
    }

    /**
     * A step with a screen name is tracked as a view; only COMPLETE also logs completion for the
     * current phase and stores the seen flag, which turns later back presses into direct
     * dismissals.
     */
    private void markStepComplete(PlanTutorialStep step) {
        ScreenName scrn = step.getScreenName();
        if (scrn != null) {
            this.eventLogger.trackView(scrn);
        }
        if (step == PlanTutorialStep.COMPLETE) {
            this.eventLogger.trackEvent(AnalyticsEvents.tutorialCompleted(this.status));
            this.preferences.putBoolean(getSeenKey(), true);
        }
    }

    /**
     * Each call returns a new callback bound to this presenter; on tap it follows the same path as
     * a back press.
     */
    private TapAction createDismissAction() {
        return new ButtonCallback<TutorialPresenter>(this) {
            @Override
            protected void onTap(TutorialPresenter model) {
                model.onBackRequested();
            }
        };
    }

    /**
     * Rebuilds the box from the step's icon and translated title and subtitle; the boolean passed
     * to buildButton is true for every step except COMPLETE.
     */
    private void updateInstructionBox(PlanTutorialStep step) {
        setInstructionBox(Banner.newBuilder().withImage(ComponentFactory.createHiddenIcon(step.getIcon())).withTitle(ComponentFactory.createHiddenText(this.analytics.translate(step.getTitleKey()))).withSubTitle(ComponentFactory.createHiddenText(this.analytics.translate(step.getSubtitleKey()))).withCloseButton(ComponentFactory.buildButton(Icon.ICN_NEXT_SMALL, this.analytics.translate(LocalizationKey.GENERIC_BUTTON_LETS_GO), createDismissAction(), step != PlanTutorialStep.COMPLETE, false)).build());
    }

    /**
     * Subscribes for one tutorial state before dismissing, so an abandon can be logged; the
     * listener is notified only if validate has supplied one.
     */
    private void dismiss() {
        this.planRepository.observeTutorialState().first().subscribeWithParent(getStore(), this, (tutorialState, presenter) -> logTutorialExit(tutorialState, presenter));
        this.planRepository.dismiss();
        TutorialListener ls = this.listener.get();
        if (ls != null) {
            ls.onDismissRequested();
        }
    }

    /**
     * Copies the hole lists, footer-button indices and close-keyboard flag from the state into a
     * new overlay model, which replaces the old one.
     */
    private void updateOverlay(TutorialState status2) {
        setOverlay(HoleConfigModel.newBuilder().withFooterButtonHoleIndices(status2.getButtonHoleIndices()).withHoleShapes(status2.getHoles()).withCustomHoles(status2.getCustomHoles()).withCloseKeyboard(status2.getCloseKeyboardIfOpen()).build());
    }

    /**
     * NOT_STARTED states are ignored; any other step string must match a PlanTutorialStep constant
     * or valueOf throws IllegalArgumentException. For "COMPLETE", the box is rebuilt with false
     * passed to buildButton, the overlay is updated, and completion is logged and saved.
     */
    private void handleStatus(TutorialState status2) {
        if (!status2.getTutorialStep().equals("NOT_STARTED")) {
            PlanTutorialStep step = PlanTutorialStep.valueOf(status2.getTutorialStep());
            updateInstructionBox(step);
            updateOverlay(status2);
            markStepComplete(step);
        }
    }

    /**
     * FIRST_TIME and MANUAL share one key, so finishing either marks both as seen; OBJECT_ADDED is
     * tracked on its own.
     */
    private String getSeenKey() {
        if (this.status == TutorialArguments.TutorialPhase.OBJECT_ADDED) {
            return "PLAN_OBJECT_TUTORIAL_SEEN";
        }
        return "PLAN_TUTORIAL_SEEN";
    }

    /**
     * Shows the enum constant name of each emitted edit mode as a message.
     */
    private static void applyPlanName(EditMode editMode, TutorialPresenter receiver) {
        receiver.planRepository.showMessage(editMode.name());
    }

    private static void forwardStatus(TutorialState value, TutorialPresenter receiver) {
        receiver.handleStatus(value);
    }

    /**
     * Any step other than "COMPLETE", including NOT_STARTED, counts as an abandon for the current
     * phase.
     */
    private void logTutorialExit(TutorialState tutorialState, TutorialPresenter presenter) {
        if (!tutorialState.getTutorialStep().equals("COMPLETE")) {
            this.eventLogger.trackEvent(AnalyticsEvents.tutorialAbandon(this.status));
        }
    }

    /**
     * Only stores the listener; each call replaces the previous one.
     */
    @Override
    public void validate(TutorialListener listener2) {
        this.listener = new LazyValue<>(listener2);
    }

    /**
     * A positive answer in the route marks the tutorial as seen and dismisses it; any other route
     * is ignored.
     */
    @Override
    public void setNavigator(Route route) {
        if (ParamReader.isPositiveAnswer(route)) {
            this.preferences.putBoolean(getSeenKey(), true);
            dismiss();
        }
    }

    /**
     * Without a listener, returns false so the back press passes to others. Once the tutorial is
     * seen it dismisses directly, otherwise it asks the listener to show a confirmation dialog;
     * both of those paths consume the event.
     */
    @Override
    public boolean onBackPressed() {
        TutorialListener listener2 = this.listener.get();
        if (listener2 == null) {
            return false;
        }
        if (this.preferences.getBoolean(getSeenKey(), false)) {
            dismiss();
        } else {
            listener2.onHide(NavigationLinks.confirmationDialogLink(LocalizationKey.PLAN_TUTORIAL_DISMISS_CONFIRMATION_TEXT, LocalizationKey.GENERIC_BUTTON_CONFIRMATION, LocalizationKey.GENERIC_BUTTON_NEGATIVE));
        }
        return true;
    }

    /**
     * The phase is stored first, so the start event, the show flag and later seen keys all use it.
     * Both subscriptions hang off getStore(), and every call adds another pair.
     */
    @Override
    public void setArguments(TutorialArguments value) {
        this.status = value.getPhase();
        this.eventLogger.trackEvent(AnalyticsEvents.tutorialStart(this.status));
        this.planRepository.showView(value.getPlan(), this.status == TutorialArguments.TutorialPhase.OBJECT_ADDED);
        value.getEvents().subscribeWithParent(getStore(), this, (editMode, receiver) -> applyPlanName(editMode, receiver));
        this.planRepository.observeTutorialState().subscribeWithParent(getStore(), this, (tutorialState, receiver) -> forwardStatus(tutorialState, receiver));
    }
}
