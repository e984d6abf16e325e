/*
 * Static helpers that build the AR measurement screen's controls and later update them on a
 * RoomMeasurementPresenter. The setup methods run once from the presenter's constructor. They
 * create the close and help buttons, the bottom menu and the hint texts, and store them on the
 * presenter. The update methods later read those same objects back through the presenter's getters
 * and cast them to concrete types, so a setup method must run before its matching update. Each tap
 * action is a ButtonCallback whose onTap forwards to one presenter method: onCloseClicked,
 * setHelpVisible(true), onUndoClicked or onAddPointClicked.
 */
package onboarding;

import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.plan.MeasurementSystem2;
import app.galrilix.MeasurementStep;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.action.ButtonCallback;
import app.action.TapAction;
import app.button.ButtonControl;
import app.iconview.IconViewModel;
import app.text2.TextItemImpl;

public class ArRoomMeasurementUi {
    /**
     * Builds a small close icon button whose tap calls onCloseClicked. That method either asks for
     * confirmation or leaves directly, depending on the current step.
     */
    public static void setupCloseButton(RoomMeasurementPresenter presenter) {
        ButtonControl closeButton = ButtonControl.builder()
                .withIcon(Icon.ICN_CLOSE_SMALL)
                .withAction(createCloseAction(presenter)).build();
        presenter.setCloseButton(closeButton);
    }

    private static TapAction createCloseAction(RoomMeasurementPresenter presenter) {
        return new ButtonCallback<RoomMeasurementPresenter>(presenter) {
            @Override
            protected void onTap(RoomMeasurementPresenter value) {
                value.onCloseClicked();
            }
        };
    }

    private static TapAction createHelpAction(RoomMeasurementPresenter presenter) {
        return new ButtonCallback<RoomMeasurementPresenter>(presenter) {
            @Override
            protected void onTap(RoomMeasurementPresenter callback) {
                callback.setHelpVisible(true);
            }
        };
    }

    /**
     * The help button is stored through setPreviousButton. Its tap calls setHelpVisible(true),
     * which passes true to the tutorial dialog link.
     */
    public static void setupHelpButton(RoomMeasurementPresenter presenter) {
        ButtonControl helpButton = ButtonControl.builder()
                .withIcon(Icon.ICN_INFORMATION)
                .withAction(createHelpAction(presenter))
                .build();
        presenter.setPreviousButton(helpButton);
    }

    /**
     * Builds the bottom menu and stores it as the presenter's callback, where
     * updateDetectionState, updateMeasurementSystem and updateMenuForState find it. The
     * measurement-system button starts with only an action; its icon and text come later from
     * updateMeasurementSystem. The main action button gets no action here, because
     * updateMenuForState sets one on each step. No hidden flag is given, so build fills it through
     * setDefaults.
     */
    public static void setupBottomMenu(RoomMeasurementPresenter presenter, Localizer localizer) {
        RoomMeasurementMenuView menu = RoomMeasurementMenuView.builder()
                .withMeasurementSystemButton(ButtonControl.builder().withAction(createAddPointAction(presenter)).build())
                .withMainActionButton(ButtonControl.builder()
                        .withIcon(Icon.ICN_ADD)
                        .withText(localizer.translate(LocalizationKey.ROOM_MEASUREMENTS_ADD_POINT)).build())
                .withUndoButton(ButtonControl.builder().withIcon(Icon.ICN_UNDO).withText(localizer.translate(LocalizationKey.ROOM_MEASUREMENTS_UNDO)).withAction(createUndoAction(presenter)).build())
                .build();
        presenter.setCallback(menu);
    }

    /**
     * Puts the translated scanning hint into the subtitle slot and shows the AR hand image.
     * updateStateTexts overwrites this subtitle text on each step, and updateDetectionState
     * toggles the image's visibility.
     */
    public static void setupScanningHint(RoomMeasurementPresenter presenter, Localizer localizer) {
        presenter.setSubtitle(ComponentFactory.createHiddenText(localizer
                .translate(LocalizationKey.ROOM_MEASUREMENTS_SCANNING_HINT)));
        presenter.setImage(IconViewModel.builder().withIcon(Icon.ICN_HAND_AR).withHidden(false).build());
    }

    /**
     * Description and title start as empty text items. updateDetectionState later toggles the
     * description's visibility, and updateStateTexts fills the title.
     */
    public static void clearHintTexts(RoomMeasurementPresenter presenter) {
        presenter.setDescription(ComponentFactory.createHiddenText(""));
        presenter.setTitle(ComponentFactory.createHiddenText(""));
    }

    private static TapAction createUndoAction(RoomMeasurementPresenter presenter) {
        return new ButtonCallback<RoomMeasurementPresenter>(presenter) {
            @Override
            protected void onTap(RoomMeasurementPresenter callback) {
                callback.onUndoClicked();
            }
        };
    }

    /**
     * Used only for the measurement-system button; onAddPointClicked toggles the session's unit.
     */
    private static TapAction createAddPointAction(RoomMeasurementPresenter presenter) {
        return new ButtonCallback<RoomMeasurementPresenter>(presenter) {
            @Override
            protected void onTap(RoomMeasurementPresenter callback) {
                callback.onAddPointClicked();
            }
        };
    }

    /**
     * DETECTING_FLOOR hides the menu and shows the description and image; every other step does
     * the reverse. The casts require the concrete types stored by the setup methods, otherwise
     * they throw ClassCastException.
     */
    public static void updateDetectionState(RoomMeasurementPresenter presenter, MeasurementStep state) {
        if (state == MeasurementStep.DETECTING_FLOOR) {
            ((RoomMeasurementMenuView) presenter.getCallback()).setHidden(Boolean.TRUE);
            ((TextItemImpl) presenter.getDescription()).setIsHidden(Boolean.FALSE);
            ((IconViewModel) presenter.getImage()).setIsHidden(Boolean.FALSE);
        } else {
            ((RoomMeasurementMenuView) presenter.getCallback()).setHidden(Boolean.FALSE);
            ((TextItemImpl) presenter.getDescription()).setIsHidden(Boolean.TRUE);
            ((IconViewModel) presenter.getImage()).setIsHidden(Boolean.TRUE);
        }
    }

    /**
     * METRIC selects the metric icon and name. Any other value, including null, falls to imperial,
     * because the check is a plain == against METRIC.
     */
    public static void updateMeasurementSystem(RoomMeasurementPresenter presenter, Localizer localizer, MeasurementSystem2 measurementSystem) {
        ButtonControl button = (ButtonControl) presenter.getCallback().getMeasurementSystemButton();
        Icon icon;
        String text;

        if (measurementSystem == MeasurementSystem2.METRIC) {
            icon = Icon.ICN_MEASURE_UNIT_METRIC;
            text = localizer.translate(LocalizationKey.MEASUREMENT_SYSTEM_NAME_METRIC);
        } else {
            icon = Icon.ICN_MEASURE_UNIT_IMPERIAL;
            text = localizer.translate(LocalizationKey.MEASUREMENT_SYSTEM_NAME_IMPERIAL);
        }


        // Icon and text are set on the existing button instead of replacing it, so its tap action
        // from setupBottomMenu is kept.
        button.setIcon(icon);
        button.setText(text);
    }

    /**
     * Sets button icon, text and enabled state for each known step. An unlisted step leaves them as
     * they were, but it still gets the new action below, so a tap always acts on the step the
     * action was built for.
     */
    public static void updateMenuForState(Localizer localizer, RoomMeasurementMenu presenter, MeasurementStep state, TapAction action) {
        // A null step throws NullPointerException here, before any button or action changes.
        switch (state) {
            // DETECTING_FLOOR changes only text and enabled state, so the icon from the previous step
            // stays.
            case DETECTING_FLOOR:
                ((ButtonControl) presenter.getMainActionButton()).setEnabled(Boolean.FALSE);
                ((ButtonControl) presenter.getUndoButton()).setEnabled(Boolean.FALSE);
                ((ButtonControl) presenter.getMainActionButton()).setText(localizer.translate(LocalizationKey.ROOM_MEASUREMENTS_ADD_POINT));
                break;
            case EMPTY:
                ((ButtonControl) presenter.getMainActionButton()).setIcon(Icon.ICN_ADD);
                ((ButtonControl) presenter.getMainActionButton()).setEnabled(Boolean.TRUE);
                ((ButtonControl) presenter.getMainActionButton()).setText(localizer.translate(LocalizationKey.ROOM_MEASUREMENTS_ADD_POINT));
                ((ButtonControl) presenter.getUndoButton()).setEnabled(Boolean.FALSE);
                break;
            // FIRST_POINT_PLACED falls through to share SECOND_POINT_PLACED's settings; unlike
            // EMPTY, these enable undo.
            case FIRST_POINT_PLACED:
            case SECOND_POINT_PLACED:
                ((ButtonControl) presenter.getMainActionButton()).setIcon(Icon.ICN_ADD);
                ((ButtonControl) presenter.getMainActionButton()).setEnabled(Boolean.TRUE);
                ((ButtonControl) presenter.getMainActionButton()).setText(localizer.translate(LocalizationKey.ROOM_MEASUREMENTS_ADD_POINT));
                ((ButtonControl) presenter.getUndoButton()).setEnabled(Boolean.TRUE);
                break;
            case THIRD_POINT_PLACED:
                ((ButtonControl) presenter.getMainActionButton()).setIcon(Icon.ICN_ADD);
                ((ButtonControl) presenter.getMainActionButton()).setEnabled(Boolean.TRUE);
                ((ButtonControl) presenter.getUndoButton()).setEnabled(Boolean.TRUE);
                ((ButtonControl) presenter.getMainActionButton()).setText(localizer.translate(LocalizationKey.ROOM_MEASUREMENTS_ADD_POINT));
                break;
            // Same button setup as the placed-point steps, but with the complete-plan label.
            case IS_SNAPPED_ON_FIRST_POINT:
                ((ButtonControl) presenter.getMainActionButton()).setIcon(Icon.ICN_ADD);
                ((ButtonControl) presenter.getMainActionButton()).setEnabled(Boolean.TRUE);
                ((ButtonControl) presenter.getUndoButton()).setEnabled(Boolean.TRUE);
                ((ButtonControl) presenter.getMainActionButton()).setText(localizer.translate(LocalizationKey.ROOM_MEASUREMENTS_COMPLETE_PLAN));
                break;
            // DONE swaps the icon to a check mark. The action the presenter builds for DONE starts
            // the measurement record instead of adding a point.
            case DONE:
                ((ButtonControl) presenter.getMainActionButton()).setIcon(Icon.ICN_CHECK_MARK);
                ((ButtonControl) presenter.getMainActionButton()).setEnabled(Boolean.TRUE);
                ((ButtonControl) presenter.getMainActionButton()).setText(localizer.translate(LocalizationKey.ROOM_MEASUREMENTS_DONE));
                ((ButtonControl) presenter.getUndoButton()).setEnabled(Boolean.TRUE);
                break;
            default:
                break;
        }

        ((ButtonControl) presenter.getMainActionButton()).setAction(action);
    }

    /**
     * The values cross over: the step's title is written into the presenter's subtitle item and
     * the step's subtitle into the title item. As a result, the subtitle set by setupScanningHint
     * is replaced on the first step.
     */
    public static void updateStateTexts(RoomMeasurementPresenter presenter, Localizer localizer, MeasurementStep state) {
        ComponentFactory.setTextValue(localizer.translate(state.getTitle()), presenter.getSubtitle());
        ComponentFactory.setTextValue(localizer.translate(state.getSubtitle()), presenter.getTitle());
    }
}
