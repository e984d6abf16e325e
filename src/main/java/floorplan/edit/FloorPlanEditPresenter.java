/*
 * Drives the floor plan editor's four action buttons from the plan's selection state. setArguments
 * stores the PlanView and subscribes to its state stream. For each emitted state, applyEditState
 * picks a button layout for the selection kind, then relabels and re-enables all four buttons and
 * puts the view back in the main edit mode. Button taps act either on the PlanView (undo, redo,
 * add or delete points) or on the attached FloorPlanEditView, which onActionSelected sets and
 * cancel clears.
 */
package floorplan.edit;

import app.action.ButtonCallback;
import action.DelayedCallback;
import app.action.TapAction;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import app.button.ButtonControl;
import app.content.EventSink;
import app.ui.icon.Icon;
import app.localization2.Localizer;
import app.floorplan5.FloorPlanStateData;
import app.platform.LocalizationKey;
import time.Duration;
import app.ui3.ComponentFactory;
import app.view2.PlanView;
import viewmodel2.ArgumentsReceiver;

public class FloorPlanEditPresenter extends ActionButtonsBase implements ArgumentsReceiver<PlanView> {
    /**
     * The DelayedCallback buttons (add obstacle, heat options) wait this long before their action
     * runs.
     */
    private static final Duration delay = Duration.of(300L);
    private final Localizer resources;
    /**
     * Receives analytics events for rotate and resize taps.
     */
    private final AnalyticsTracker commandQueue;
    private final EventSink planProvider;
    /**
     * The four buttons are created once in the constructor and then reconfigured in place on each
     * state change; only their label, icon, enabled flag and tap action change.
     */
    private final ButtonControl primaryActionItem;
    private final ButtonControl heatActionItem;
    private final ButtonControl secondaryActionItem;
    private final ButtonControl undoActionItem;
    /**
     * This is null until onActionSelected runs and null again after cancel. Every use reads it at
     * run time and skips the view action when it is null.
     */
    private FloorPlanEditView view;
    /**
     * setArguments sets this before the state subscription starts, so it is already assigned
     * whenever any button has a tap action.
     */
    private PlanView drawingController;

    FloorPlanEditPresenter(Localizer localizer, AnalyticsTracker tracker, EventSink eventSink) {
        resources = localizer;
        commandQueue = tracker;
        planProvider = eventSink;
        // Each button is registered with the base class right after creation, in slot order 1 to
        // 4. Slot 2 always holds heat options, while the other slots change with the selection.
        primaryActionItem = ComponentFactory.createDefaultButton();
        setActionButton1(primaryActionItem);
        heatActionItem = ComponentFactory.createDefaultButton();
        setActionButton2(heatActionItem);
        secondaryActionItem = ComponentFactory.createDefaultButton();
        setActionButton3(secondaryActionItem);
        undoActionItem = ComponentFactory.createDefaultButton();
        setActionButton4(undoActionItem);
    }

     /**
      * Starts a rotate session: the plan enters edit first, then the view switches to
      * ROTATE_OBJECT, then the tap is logged. With no view attached nothing happens, not even
      * beginEdit.
      */
     private void beginRotation() {
        FloorPlanEditView ctrl = view;
        if (ctrl != null) {
            drawingController.beginEdit();
            ctrl.setEditMode(EditMode.ROTATE_OBJECT);
            commandQueue.trackEvent(AnalyticsEvents.floorPlanRotateObject(drawingController));
        }
    }

    private void applyEditState(FloorPlanStateData data) {
        // Slot layouts per selection: NOTHING gives add obstacle, heat, redo, undo; POINT gives
        // delete point, heat, redo, undo; OBJECT gives delete object, heat, rotate, resize object;
        // LINE gives add point, heat, resize line, undo. Any other state leaves the buttons as
        // they were, and a null selection state makes the enum switch throw NullPointerException.
        switch(data.getCurrentSelection().getSelectionState()) {
        case NOTHING: applyNothingState(data); break;
        case POINT: applyPointState(data); break;
        case OBJECT: applyObjectState(data); break;
        case LINE: applyLineState(data); break;
        }

        // This runs after every state, so any rotate or resize sub-mode is replaced by MAIN
        // whenever the plan emits a new state.
        FloorPlanEditView ctrl = view;
        if (ctrl != null) {
            ctrl.setEditMode(EditMode.MAIN);
        }
    }

    private void configureAddObstacleItem(ButtonControl item, FloorPlanStateData d) {
        // The view is read only inside onDelayedTap, so if cancel clears the view before that
        // call, the tap is skipped.
        initializeItem(item, LocalizationKey.EDIT_PLAN_ADD_OBJECT, Icon.ICN_ADD_OBSTACLE, d.getActionsAllowed().getAddObject(),
                       new DelayedCallback<FloorPlanEditPresenter>(delay, this) {
                           @Override
                           protected void onDelayedTap(FloorPlanEditPresenter t) {
                               FloorPlanEditView v2 = t.view;
                               if (v2 != null) {
                                   v2.addObstacle();
                               }
                           }
                       });
    }

    private void configureAddPointItem(ButtonControl item, FloorPlanStateData d) {
        initializeItem(item, LocalizationKey.EDIT_PLAN_ADD_POINT, Icon.ICN_ADD_POINT, d.getActionsAllowed().getAddPoint(),
                       new ButtonCallback<FloorPlanEditPresenter>(this){
                           @Override
                           protected void onTap(FloorPlanEditPresenter t) {
                               t.drawingController.addPoint();
                           }
                       });
    }

    private void applyNothingState(FloorPlanStateData d) {
        configureAddObstacleItem(primaryActionItem, d);
        configureHeatItem(heatActionItem, d);
        configureRedoItem(secondaryActionItem, d);
        configureUndoItem(undoActionItem, d);
    }

    private void configureDeleteObjectItem(ButtonControl item, FloorPlanStateData d) {
        initializeItem(item, LocalizationKey.EDIT_PLAN_DELETE_OBJECT, Icon.ICN_DELETE_OBSTACLE, d.getActionsAllowed().getDeleteObject(),
                       new ButtonCallback<FloorPlanEditPresenter>(this) {
                           @Override
                           protected void onTap(FloorPlanEditPresenter t) {
                               t.drawingController.clearSelection();
                           }
                       });
    }

    private void applyLineState(FloorPlanStateData d) {
        configureAddPointItem(primaryActionItem, d);
        configureHeatItem(heatActionItem, d);
        configureResizeLineItem(secondaryActionItem, d);
        configureUndoItem(undoActionItem, d);
    }

    private void configureDeletePointItem(ButtonControl item, FloorPlanStateData d) {
        initializeItem(item, LocalizationKey.EDIT_PLAN_DELETE_POINT, Icon.ICN_DELETE_POINT, d.getActionsAllowed().getDeletePoint(),
                       new ButtonCallback<FloorPlanEditPresenter>(this) {
                           @Override
                           protected void onTap(FloorPlanEditPresenter t) {
                               t.drawingController.deletePoint();
                           }
                       });
    }

    private void applyObjectState(FloorPlanStateData d) {
        configureDeleteObjectItem(primaryActionItem, d);
        configureHeatItem(heatActionItem, d);
        configureRotateItem(secondaryActionItem, d);
        configureResizeObjectItem(undoActionItem, d);
    }

    private void configureHeatItem(ButtonControl item, FloorPlanStateData d) {
        // This is configured the same way in all four states, so heat options stay in slot 2
        // throughout. It opens only if a view is attached when the callback runs.
        initializeItem(item, LocalizationKey.EDIT_PLAN_HEAT_OPTIONS, Icon.ICN_HEATED_AREA,
                       d.getActionsAllowed().getEditHeatOptions(), new DelayedCallback<FloorPlanEditPresenter>(delay, this) {
                           @Override
                           protected void onDelayedTap(FloorPlanEditPresenter t) {
                               FloorPlanEditView v2 = t.view;
                               if (v2 != null) {
                                   v2.showHeatedAreaOptions();
                               }
                           }
                       });
    }

    private void configureRedoItem(ButtonControl item, FloorPlanStateData d) {
        initializeItem(item, LocalizationKey.EDIT_PLAN_REDO, Icon.ICN_REDO, d.getActionsAllowed().getRedo(),
                       new ButtonCallback<FloorPlanEditPresenter>(this) {
                           @Override
                           protected void onTap(FloorPlanEditPresenter t) {
                               t.drawingController.redo();
                           }
                       });
    }

    private void configureResizeLineItem(ButtonControl item, FloorPlanStateData d) {
        // Follows the same flow as resize-object and rotate: begin the edit on the plan, switch
        // the view into the matching mode, then log the tap. The whole sequence is skipped when no
        // view is attached.
        initializeItem(item, LocalizationKey.EDIT_PLAN_RESIZE_LINE, Icon.ICN_RESIZE, d.getActionsAllowed().getLineResize(),
                       new ButtonCallback<FloorPlanEditPresenter>(this){
                           @Override
                           protected void onTap(FloorPlanEditPresenter t) {
                               FloorPlanEditView v2 = t.view;
                               if (v2 != null) {
                                   t.drawingController.beginEdit();
                                   v2.setEditMode(EditMode.RESIZE_LINE);
                                   t.commandQueue.trackEvent(AnalyticsEvents.tapResizeWall(drawingController));
                               }
                           }
                       });
    }

    private void configureResizeObjectItem(ButtonControl item, FloorPlanStateData d) {
        initializeItem(item, LocalizationKey.EDIT_PLAN_RESIZE_OBJECT, Icon.ICN_RESIZE, d.getActionsAllowed().getObjectResize(),
                       new ButtonCallback<FloorPlanEditPresenter>(this) {
                           @Override
                           protected void onTap(FloorPlanEditPresenter t) {
                               FloorPlanEditView v2 = t.view;
                               if (v2 != null) {
                                   t.drawingController.beginEdit();
                                   v2.setEditMode(EditMode.RESIZE_OBJECT);
                                   t.commandQueue.trackEvent(AnalyticsEvents.tapResizeObject(drawingController));
                               }
                           }
                       });
    }

    private void configureRotateItem(ButtonControl item, FloorPlanStateData d) {
        initializeItem(item, LocalizationKey.EDIT_PLAN_ROTATE_OBJECT, Icon.ICN_ROTATE, d.getActionsAllowed().getObjectRotation(),
                       new ButtonCallback<FloorPlanEditPresenter>(this) {
                           @Override
                           protected void onTap(FloorPlanEditPresenter t) {
                               t.beginRotation();
                           }
                       });
    }

    private void configureUndoItem(ButtonControl item, FloorPlanStateData d) {
        initializeItem(item, LocalizationKey.EDIT_PLAN_UNDO, Icon.ICN_UNDO, d.getActionsAllowed().getUndo(),
                       new ButtonCallback<FloorPlanEditPresenter>(this) {
                           @Override
                           protected void onTap(FloorPlanEditPresenter t) {
                               t.drawingController.undo();
                           }
                       });
    }

    /**
     * State changes never hide a button; a disallowed action shows as disabled, because the
     * enabled flag comes from the state's allowed actions and visibility is always set to shown.
     * The label is translated again on every call, and the tap action is set anew each time.
     */
    private void initializeItem(ButtonControl item, LocalizationKey k, Icon icon, boolean isEnabled,
                                TapAction taps) {
        item.setLabel(resources.translate(k));
        item.setIcon(icon);
        item.setEnabled(isEnabled);
        item.setIsHidden(false);
        item.setTapAction(taps);
    }

    private void applyPointState(FloorPlanStateData d) {
        configureDeletePointItem(primaryActionItem, d);
        configureHeatItem(heatActionItem, d);
        configureRedoItem(secondaryActionItem, d);
        configureUndoItem(undoActionItem, d);
    }

    // <editor-fold defaultstate="collapsed" desc="Handler methods">

    private static void handleEditState(FloorPlanStateData d, FloorPlanEditPresenter t) {
        // A static bridge for the subscription: the presenter arrives as the parameter t, so the
        // lambda in setArguments captures nothing.
        t.applyEditState(d);
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="View callbacks">

    @Override
    public void onActionSelected(FloorPlanEditView v) {
        // Attaches the view that the button callbacks and applyEditState act on; until a view is
        // attached, those view actions are skipped.
        view = v;
    }

    @Override
    public synchronized void cancel() {
        // The view is cleared after the base cancel, so later taps and state changes find no view
        // and skip their view actions. drawingController is kept.
        super.cancel();
        view = null;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ArgumentsReceiver Interface">

    @Override
    public void setArguments(PlanView ctrl) {
        // This is stored before subscribing because the tap actions installed by the first state
        // use it.
        drawingController = ctrl;
        // Subscribes through the base class's event source with this presenter as the parent. Each
        // emitted FloorPlanStateData reaches handleEditState together with the presenter.
        ctrl.observeState().subscribeWithParent(getEventSource(), this,
                                     (d,t) -> handleEditState(d,t));
    }

    // </editor-fold>
}
