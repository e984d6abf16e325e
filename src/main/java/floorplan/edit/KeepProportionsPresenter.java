/*
 * Connects a length field to a plan's resize operation, with a switch choosing whether proportions
 * are kept. The constructor creates the measurement view, publishes it as the dimension, fills the
 * switch texts and sets up the editor. The view reports edits through update(). An update whose
 * index equals sliderIndex is applied at once. Others are pushed into valueSubject and applied
 * only after 800 ms without a new value, on the event sink, through valueSubscriber into
 * applyDimension. A refused resize calls the applyResize hook and resets the field from the plan.
 */
package floorplan.edit;

import app.action.ButtonCallback;

import app.action.TapAction;

import app.analytics.AnalyticsEvents;

import app.analytics.AnalyticsTracker;

import app.content.EventSink;

import app.content.UnitConverter;

import app.events3.CancelUtil;

import app.events3.ValidatedChildEvent;

import app.localization2.Localizer;

import app.plan.MeasurementSystem2;

import app.platform.LocalizationKey;

import app.ui.icon.Icon;

import app.ui3.ComponentFactory;

import app.view2.PlanView;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import measurement.MeasureListener;

import measurement.MeasureView;

import time.TimeSpan;

import viewmodel2.ViewModelFactory;

public class KeepProportionsPresenter extends KeepProportionsControlsBase implements MeasureListener {
    /**
     * Quiet period for deferred values; restartDebounce reads it on each resubscription, so a
     * change affects only later subscriptions.
     */
    static TimeSpan debounceDelay = TimeSpan.ofMillis(800L);
    private SCRATCHObservable.Disposable debounceSubscription;
    private final PlanView floorPlan;
    private final ResizeCommands resizeCommands;
    /**
     * Text length of the field right after bindEditor set its value; update() compares its index
     * argument with this to choose immediate or debounced handling.
     */
    private int sliderIndex;
    private final Localizer strings;
    private final AnalyticsTracker tracker;
    private final MeasureView keepProportionsView;
    private MeasurementSystem2 units = MeasurementSystem2.METRIC;
    private final EventSink valueMapper;
    private final ValidatedChildEvent<Double, KeepProportionsPresenter> valueSubscriber;
    private com.dralanor.scratch.core.event.CancellableGroup unitSubscriptions = new com.dralanor.scratch.core.event.CancellableGroup();
    private final com.dralanor.scratch.core.event.Subject<Double> valueSubject = new com.dralanor.scratch.core.event.Subject<>(false);

    /**
     * Hooks supplied by the owner: applyResize runs when the plan refuses a resize, and
     * revertResize runs when the field's validator tap fires.
     */
    interface ResizeCommands {
        void applyResize();

        void revertResize();
    }

    public KeepProportionsPresenter(PlanView planView, Localizer localizer, ViewModelFactory viewModelFactory, AnalyticsTracker analyticsTracker, EventSink eventSink, ResizeCommands resizeCommands2) {
        this.floorPlan = planView;
        this.strings = localizer;
        this.tracker = analyticsTracker;
        this.resizeCommands = resizeCommands2;
        this.valueMapper = eventSink;
        // Created before bindEditor, because restartDebounce subscribes this object to
        // valueSubject.
        this.valueSubscriber = new ValidatedChildEvent<Double, KeepProportionsPresenter>(getEventSource(), this) {
            @Override
            protected void handleValidWithParent(Double d, KeepProportionsPresenter keepProportionsPresenter) {
                keepProportionsPresenter.applyDimension(d);
            }
        };
        MeasureView measureView = viewModelFactory.create(MeasureView.class);
        this.keepProportionsView = measureView;
        setDimension(measureView);
        bindSwitch();
        bindEditor();
    }

    private void applyDimension(double d) {
        // A value of zero is ignored. Example: with the switch on, 4.5 calls resize(4.5, true); a
        // null switch state counts as off.
        if (d != 0.0d) {
            boolean keepProportions = Boolean.TRUE.equals(getKeepProportionsSwitch().getIsOn());
            if (!this.floorPlan.resize(d, keepProportions)) {
                this.resizeCommands.applyResize();
                refreshFromFloorPlan();
                return;
            }
            this.tracker.trackEvent(AnalyticsEvents.wallResize(this.floorPlan, d, keepProportions));
        }
    }

    private void bindEditor() {
        // The listener is detached while the editor is being set up.
        this.keepProportionsView.setListener(null);
        this.keepProportionsView.setCentimetres(true);
        this.keepProportionsView.setUnitText(LocalizationKey.LENGTH);
        this.keepProportionsView.setIconDrawable(Icon.ICN_WIDTH);
        this.keepProportionsView.setUnit(this.units);
        this.keepProportionsView.setValidator(revertAction());
        Double length = this.floorPlan.getLength();
        if (length != null) {
            this.keepProportionsView.setValue(length.floatValue());
        }
        this.sliderIndex = this.keepProportionsView.getTextLength();
        restartDebounce();
        this.keepProportionsView.setListener(this);
    }

    private void bindSwitch() {
        edit().withKeepProportionsImage(ComponentFactory.createHiddenIcon(Icon.ICN_RATIO_LOCKED)).withKeepProportionsName(ComponentFactory.createHiddenText(this.strings.translate(LocalizationKey.EDIT_FLOORPLAN_RESIZE_KEEP_PROPORTIONS_NAME))).withKeepProportionsExplanation(ComponentFactory.createHiddenText(this.strings.translate(LocalizationKey.EDIT_FLOORPLAN_RESIZE_KEEP_PROPORTIONS_EXPLANATION))).withKeepProportionsSwitch(ComponentFactory.createDefaultSwitch()).commit();
    }

    private void handleValueChange(double d, double d2, boolean z) {
        // Values almost equal to the plan's current length are dropped, so re-entering the current
        // length causes no resize.
        if (!UnitConverter.almostEqual(d, d2)) {
            if (z) {
                // Immediate path: the debounce subscription is replaced first, so a value still
                // waiting on the old one is not delivered through it later.
                restartDebounce();
                applyDimension(d);
                return;
            }
            // Deferred path: the value waits in valueSubject until debounceDelay passes without
            // another value.
            this.valueSubject.next(d);
        }
    }

    private TapAction revertAction() {
        return new ButtonCallback<KeepProportionsPresenter>(this) {
            @Override
            protected void onTap(KeepProportionsPresenter keepProportionsPresenter) {
                keepProportionsPresenter.resizeCommands.revertResize();
            }
        };
    }

    private void restartDebounce() {
        com.dralanor.scratch.core.event.Cancellable disposable = this.debounceSubscription;
        if (disposable != null) {
            disposable.cancel();
        }
        // Typed values are debounced before the resize is applied.
        this.debounceSubscription = this.valueSubject.debounceFor(debounceDelay).observeOn(this.valueMapper).subscribe(this.valueSubscriber);
    }

    private void refreshFromFloorPlan() {
        Double length = this.floorPlan.getLength();
        if (length != null) {
            this.keepProportionsView.setValue(length.floatValue());
        }
    }

    public void rebindUnits() {
        // The old group is cancelled and replaced before bindEditor rebuilds the editor.
        CancelUtil.cancelSafely(this.unitSubscriptions);
        this.unitSubscriptions = new com.dralanor.scratch.core.event.CancellableGroup();
        bindEditor();
    }

    public void setUnits(MeasurementSystem2 measurementSystem2) {
        // Assigned before rebindUnits, because bindEditor sets the view's unit from this field
        // again.
        this.units = measurementSystem2;
        this.keepProportionsView.setUnit(measurementSystem2);
        rebindUnits();
    }

    @Override
    public void update(float f, int i) {
        // Example: if bindEditor left sliderIndex at 3, update(4.5f, 3) applies 4.5 at once, while
        // update(4.5f, 4) defers it through the debounce.
        boolean z = i == this.sliderIndex;
        Double length = this.floorPlan.getLength();
        if (length != null) {
            handleValueChange(f, length, z);
        }
    }
}
