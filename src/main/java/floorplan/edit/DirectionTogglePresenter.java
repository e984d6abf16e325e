/*
 * Drives the door-direction toggle for a plan item passed in through setArguments. That call
 * builds the hidden dual-button section, stores it and subscribes to the item's state. Each state
 * change posts a task that shows the section only when door-direction changes are allowed and sets
 * its buttons from whether the door opens to the right. When refresh is called, the selection of
 * the second button is tracked and written back to the item as its right-opened flag.
 */
package floorplan.edit;

import app.analytics.AnalyticsEvents;

import app.analytics.AnalyticsTracker;

import app.content.EventSink;

import app.localization2.Localizer;

import app.operation.AbstractPrioritizedRunnable;

import app.operation.PrioritizedRunnable;

import app.platform.LocalizationKey;

import app.view2.PlanView;

import app.floorplan5.FloorPlanStateData;

import app.ui3.ComponentFactory;

import app.ui3.DualButtonTitleControls;

import app.ui3.DualButtonTitleModel;

import app.ui3.DualButtonTitleView;

import app.ui3.Refreshable;

import viewmodel2.ArgumentsReceiver;

import viewmodel2.ViewModelFactory;

public class DirectionTogglePresenter extends DirectionToggleControlsBase implements ArgumentsReceiver<PlanView>, Refreshable {
    /**
     * Null until setArguments runs; applyDoorDirection's task and refresh both read it.
     */
    private PlanView doorModel;
    private final EventSink dispatcher;
    private final ViewModelFactory factory;
    private final Localizer strings;
    private final AnalyticsTracker tracker;

    DirectionTogglePresenter(Localizer localizer, ViewModelFactory viewModelFactory, EventSink eventSink, AnalyticsTracker analyticsTracker) {
        this.strings = localizer;
        this.dispatcher = eventSink;
        this.factory = viewModelFactory;
        this.tracker = analyticsTracker;
    }

    private static void onStateChanged(FloorPlanStateData floorPlanStateData, DirectionTogglePresenter directionTogglePresenter) {
        directionTogglePresenter.applyDoorDirection(floorPlanStateData);
    }

    private DualButtonTitleView createDirectionToggleSection() {
        // The factory result is also cast to DualButtonTitleModel to set the title, so it must
        // implement both types.
        DualButtonTitleControls dualButtonTitleModel = this.factory.create(DualButtonTitleControls.class);
        ((DualButtonTitleModel) dualButtonTitleModel).setTitle(ComponentFactory.createHiddenText(this.strings.translate(LocalizationKey.DOOR_DIRECTION_TITLE).toUpperCase()));
        dualButtonTitleModel.setButton1Text(LocalizationKey.DOOR_DIRECTION_LEFT_OPENED);
        dualButtonTitleModel.setButton2Text(LocalizationKey.DOOR_DIRECTION_RIGHT_OPENED);
        dualButtonTitleModel.setEnabled(true);
        // Starts hidden; applyDoorDirection reveals it once the state allows a direction change.
        dualButtonTitleModel.setHidden(true);
        dualButtonTitleModel.setRefreshListener(this);
        return dualButtonTitleModel;
    }

    private void applyDoorDirection(final FloorPlanStateData floorPlanStateData) {
        // Runs on the dispatcher at NORMAL priority, so the section changes after the state
        // callback has returned, and doorModel is read when the task runs rather than when it is
        // posted.
        this.dispatcher.submit2(new AbstractPrioritizedRunnable(PrioritizedRunnable.Priority.NORMAL) {
            @Override
            public void run() {
                boolean allowed = floorPlanStateData.getActionsAllowed().getChangeDoorDirection();
                ((DualButtonTitleModel) DirectionTogglePresenter.this.getDirectionToggleSection()).setIsHidden(!allowed);
                // When allowed, setButtonsActive gets true exactly when the door is not
                // right-opened.
                if (allowed) {
                    ((DualButtonTitleControls) DirectionTogglePresenter.this.getDirectionToggleSection()).setButtonsActive(!DirectionTogglePresenter.this.doorModel.isRightOpened());
                }
            }
        });
    }

    @Override
    public void setArguments(PlanView planView) {
        this.doorModel = planView;
        setDirectionToggleSection(createDirectionToggleSection());
        this.doorModel.observeState().subscribeWithParent(getEventSource(), this, (stateData, presenter) -> onStateChanged(stateData, presenter));
    }

    @Override
    public void refresh() {
        // Button 2 carries the right-opened text, so its selection becomes the right-opened flag;
        // the event is tracked before the item is changed.
        boolean isSelected = getDirectionToggleSection().getButton2().isSelected();
        this.tracker.trackEvent(AnalyticsEvents.doorSwing(isSelected));
        this.doorModel.setRightOpened(isSelected);
    }
}
