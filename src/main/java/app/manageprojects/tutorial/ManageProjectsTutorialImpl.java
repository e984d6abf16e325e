/*
 * Drives a three-step guided tour of the project list's edit mode. The constructor fills the
 * toolbar and the instruction box and starts at TAP_TO_OPEN_MANAGE_PROJECTS. Tapping the edit
 * button moves to SELECT_THE_PROJECT and switches the listener to edit mode. A call to
 * onCloseStepRequested then moves to TAP_TO_CLOSE_MANAGE_PROJECTS, and a second edit tap restores
 * standard mode and finishes. A persisted boolean preference records that the tour was seen; it
 * decides whether back finishes at once or asks first, and it is attached to each analytics event.
 */
package app.manageprojects.tutorial;

import app.banner.Banner;
import app.banner.RightButtonBanner;

import app.projectlist.ScreenMode;

import app.platform.LocalizationKey;

import app.ui3.ComponentFactory;

import app.ui.icon.Icon;

import app.localization2.Localizer;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;

import app.navigation.NavigationLinks;
import app.navigation.ParamReader;

import app.util.lazy.LazyValue;

import app.action.ButtonCallback;
import app.action.TapAction;

import app.preferences.Preferences;

import net.soltezo.Route;

public class ManageProjectsTutorialImpl extends ManageProjectsTutorialBase implements ManageProjectsTutorialView  {
    private final Preferences preferences;

    private final Localizer stringResolver;

    private final AnalyticsTracker analytics;

    /**
     * Starts as a LazyValue over null, so every handler that calls get() must cope with a null
     * listener until setListener replaces it.
     */
    private LazyValue<ManageProjectsTutorialListener> listener = new LazyValue<>(null);

    public ManageProjectsTutorialImpl(Preferences preferences, Localizer stringResolver, AnalyticsTracker analytics) {
        this.preferences = preferences;
        this.stringResolver = stringResolver;
        this.analytics = analytics;

        // Sets the step before any tap can arrive, so that toggleEditMode, which switches on
        // getCurrentStep, finds a value.
        setCurrentStep(ManageProjectsTutorialStep.TAP_TO_OPEN_MANAGE_PROJECTS);
        setupToolbar();
        setupInstructions();

        // The start event carries whether the seen flag was already set at construction time.
        analytics.trackEvent(AnalyticsEvents.projectTutorialStart(isTutorialSeen()));
    }

    @Override
    public void onCloseStepRequested() {
        showStep(ManageProjectsTutorialStep.TAP_TO_CLOSE_MANAGE_PROJECTS);
    }

    @Override
    public void setListener(ManageProjectsTutorialListener callback) {
        this.listener = new LazyValue<>(callback);
    }

    // Result of the dismiss confirmation dialog.
    @Override
    public void setNavigator(Route response) {
        // Only a positive answer acts: it logs the abandon event with the flag as it stood before,
        // then marks the tour seen. Any other answer leaves the tour at its current step.
        if (ParamReader.isPositiveAnswer(response)) {
            analytics.trackEvent(AnalyticsEvents.projectTutorialAbandon(isTutorialSeen()));

            markTutorialSeen();
        }
    }

    /**
     * Builds the box with the first step's texts and edit icon. showStep later edits these same
     * title, subtitle and image components in place, so they must exist before any step change.
     */
    private void setupInstructions() {
        Banner content = Banner.newBuilder()
                .withImage(ComponentFactory.createHiddenIcon(Icon.ICN_EDIT))
                .withTitle(ComponentFactory.createHiddenText(stringResolver.translate(LocalizationKey.MANAGE_PROJECTS_TUTOTIAL_STEP_OPEN_MANAGE_PROJECTS_INSTRUCTION_TITLE)))
                .withSubTitle(ComponentFactory.createHiddenText(stringResolver.translate(LocalizationKey.MANAGE_PROJECTS_TUTOTIAL_STEP_OPEN_MANAGE_PROJECTS_INSTRUCTION_DESCRIPTION)))
                .withCloseButton(ComponentFactory.createDefaultButton())
                .build();

        setInstructions(content);
    }

    /**
     * The right button is the edit toggle and the close button acts as back; both are
     * ButtonCallback objects built around this instance that call the static dispatch helpers.
     */
    private void setupToolbar() {
        RightButtonBanner banner = RightButtonBanner.newBuilder()
                .withCloseButton(
                    ComponentFactory.createButtonWithAction(
                            Icon.ICN_CLOSE_SMALL,
                            createBackAction()
                    )
                )
                .withTitle(ComponentFactory.createHiddenText(stringResolver.translate(LocalizationKey.MANAGE_PROJECTS_TUTOTIAL_TITLE)))
                .withSubTitle(ComponentFactory.createEmptyText())
                .withRightButton(
                        ComponentFactory.createButtonWithAction(
                            Icon.ICN_EDIT,
                            new ButtonCallback<ManageProjectsTutorialImpl>(this) {
                                @Override
                                protected void onTap(ManageProjectsTutorialImpl listener) {
                                    dispatchToggleEdit(listener);
                                }
                            }
                        )
                )
                .build();

        setToolbar(banner);
    }

    private TapAction createBackAction() {
        return new ButtonCallback<ManageProjectsTutorialImpl>(this) {
            @Override
            protected void onTap(ManageProjectsTutorialImpl listener) {
                dispatchBack(listener);
            }
        };
    }

    /**
     * Without a listener, neither the preference write nor the finish callback happens.
     */
    private void markTutorialSeen() {
        ManageProjectsTutorialView.ManageProjectsTutorialListener listener = this.listener.get();
        if (listener == null) return;

        // This key and default must match the reads in isTutorialSeen and onBackPressed.
        preferences.putBoolean("MANAGE_PROJECTS_TUTORIAL_SEEN", true);
        listener.onTutorialFinished();
    }

    private boolean isTutorialSeen() {
        return preferences.getBoolean("MANAGE_PROJECTS_TUTORIAL_SEEN", false);
    }

    /**
     * The parameter is the tutorial instance the ButtonCallback was built with, not a listener.
     */
    static void dispatchBack(ManageProjectsTutorialImpl listener) {
        listener.navigateBack();
    }

    static void dispatchToggleEdit(ManageProjectsTutorialImpl listener) {
        listener.toggleEditMode();
    }

    private void navigateBack() {
        onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        ManageProjectsTutorialView.ManageProjectsTutorialListener listener = this.listener.get();
        // Returns false with no listener; otherwise true. Example: when the flag is false, a
        // confirmation dialog route goes to the listener, and the answer is expected back through
        // setNavigator. When the flag is true, the tour finishes at once.
        if (listener == null) return false;

        boolean tutorialSeen = preferences.getBoolean("MANAGE_PROJECTS_TUTORIAL_SEEN", false);
        if (tutorialSeen) {
            markTutorialSeen();
        } else {
            listener.onDialogShown(
                    NavigationLinks.confirmationDialogLink(
                            LocalizationKey.PLAN_TUTORIAL_DISMISS_CONFIRMATION_TEXT,
                            LocalizationKey.GENERIC_BUTTON_CONFIRMATION,
                            LocalizationKey.GENERIC_BUTTON_NEGATIVE
                    )
            );
        }

        return true;
    }

    private void toggleEditMode() {
        ManageProjectsTutorialView.ManageProjectsTutorialListener listener = this.listener.get();
        if (listener == null) return;

        // SELECT_THE_PROJECT has no case, so edit taps during that step do nothing; only
        // onCloseStepRequested moves past it.
        switch (getCurrentStep()) {
            case TAP_TO_OPEN_MANAGE_PROJECTS: {
                ComponentFactory.setButtonBinding(
                        Icon.ICN_EDIT_ACTIVE,
                        getToolbar().getRightButton()
                );

                listener.setMode(ScreenMode.EDIT_MODE);

                showStep(ManageProjectsTutorialStep.SELECT_THE_PROJECT);
                break;
            }
            case TAP_TO_CLOSE_MANAGE_PROJECTS: {
                ComponentFactory.setButtonBinding(
                        Icon.ICN_EDIT,
                        getToolbar().getRightButton()
                );

                listener.setMode(ScreenMode.STANDARD_MODE);

                // Tracked before markTutorialSeen, so the event carries the flag's value from
                // before completion.
                analytics.trackEvent(AnalyticsEvents.projectTutorialCompleted(isTutorialSeen()));

                markTutorialSeen();
                break;
            }
        }

    }

    /**
     * Maps the step to texts and an icon, writes them into the existing instruction components,
     * and stores the step last. The default branch covers TAP_TO_OPEN_MANAGE_PROJECTS with the
     * same keys and icon as setupInstructions; both later steps share the check mark icon.
     */
    private void showStep(ManageProjectsTutorialStep step) {
        LocalizationKey titleKey;
        LocalizationKey descriptionKey;
        Icon imageKey;

        switch (step) {
            case SELECT_THE_PROJECT: {
                titleKey = LocalizationKey.MANAGE_PROJECTS_TUTOTIAL_STEP_SELECT_PROJECT_INSTRUCTION_TITLE;
                descriptionKey = LocalizationKey.MANAGE_PROJECTS_TUTOTIAL_STEP_SELECT_PROJECT_INSTRUCTION_DESCRIPTION;
                imageKey = Icon.ICN_ROUND_CHECK_MARK_MINI;
                break;
            }
            case TAP_TO_CLOSE_MANAGE_PROJECTS: {
                titleKey = LocalizationKey.MANAGE_PROJECTS_TUTOTIAL_STEP_CLOSE_MANAGE_PROJECTS_INSTRUCTION_TITLE;
                descriptionKey = LocalizationKey.MANAGE_PROJECTS_TUTOTIAL_STEP_CLOSE_MANAGE_PROJECTS_INSTRUCTION_DESCRIPTION;
                imageKey = Icon.ICN_ROUND_CHECK_MARK_MINI;
                break;
            }
            default: {
                titleKey = LocalizationKey.MANAGE_PROJECTS_TUTOTIAL_STEP_OPEN_MANAGE_PROJECTS_INSTRUCTION_TITLE;
                descriptionKey = LocalizationKey.MANAGE_PROJECTS_TUTOTIAL_STEP_OPEN_MANAGE_PROJECTS_INSTRUCTION_DESCRIPTION;
                imageKey = Icon.ICN_EDIT;
            }
        }

        // getInstructions() must already return the box from setupInstructions, or this line
        // throws a NullPointerException.
        ComponentFactory.setTextValue(
                stringResolver.translate(titleKey),
                getInstructions().getTitle()
        );
        ComponentFactory.setTextValue(
                stringResolver.translate(descriptionKey),
                getInstructions().getSubTitle()
        );

        ComponentFactory.setIconBinding(
                imageKey,
                getInstructions().getImage()
        );

        setCurrentStep(step);
    }
}
