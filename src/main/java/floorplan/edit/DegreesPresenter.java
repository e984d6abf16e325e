/*
 * Keeps a floor plan's rotation in step with a slider limited to -180..180 degrees. bindSlider
 * seeds the slider and label from the plan and subscribes to slider values. Each value goes
 * through applyDegrees, which rotates the plan by the difference from the last accepted angle and
 * updates the label. refresh reports one analytics event for changes accepted since the last
 * refresh, drops the old subscription and rebinds from the plan's current rotation.
 */
package floorplan.edit;

import app.analytics.AnalyticsEvents;

import app.analytics.AnalyticsTracker;

import app.events3.ParentObserver;

import app.localization2.Localizer;

import app.platform.LocalizationKey;

import app.view2.PlanView;

import app.ui3.ComponentFactory;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import util.MathUtil;

import platform.LoadingListener;

import slider.SliderModel;

import slider.SliderProperties;

public class DegreesPresenter extends DegreesControlsBase {
    /**
     * True after a rejected rotation until the next accepted one or a refresh; it limits onRetry
     * to one call per run of rejections.
     */
    private boolean adjusting = false;
    private boolean commitPending = false;
    private int degrees;
    private final PlanView floorPlan;
    private final LoadingListener feedback;
    private int lastRequested;
    private final Localizer strings;
    private SCRATCHObservable.Disposable subscription;
    private final AnalyticsTracker tracker;

    DegreesPresenter(PlanView planView, Localizer localizer, AnalyticsTracker analyticsTracker, LoadingListener loadingListener) {
        this.floorPlan = planView;
        this.strings = localizer;
        this.tracker = analyticsTracker;
        this.feedback = loadingListener;
        bindSlider();
    }

    private void applyDegrees(Integer num) {
        // Example: with degrees at 30 and an incoming value of 200, clamp gives 180 and the plan
        // turns by toRadians(150).
        int clamp = MathUtil.clamp(num, -180, 180);
        int i = this.degrees;
        if (i != clamp) {
            // A rejected rotation puts the slider back on the last accepted value.
            if (!this.floorPlan.rotate(Math.toRadians(clamp - i))) {
                if (!this.adjusting) {
                    this.feedback.onRetry();
                }
                this.adjusting = true;
                getSlider().setValue(this.lastRequested);
                return;
            }
            // Keeps the raw value, not the clamped one, so resetting the slider to it later clamps
            // back to degrees and changes nothing.
            this.lastRequested = num;
            this.degrees = clamp;
            ComponentFactory.setTextValue(this.strings.translate(LocalizationKey.EDIT_PLAN_DEGREE, num), getDegreesLabel());
            this.adjusting = false;
            this.commitPending = true;
        }
    }

    public void bindSlider() {
        Integer rotation = this.floorPlan.getRotation();
        if (rotation != null) {
            this.lastRequested = this.degrees = rotation;
            // Label and slider are written in one transaction before subscribing, so the observer
            // starts from a slider already at the plan's rotation.
            edit().withDegreesLabel(ComponentFactory.createHiddenText(this.strings.translate(LocalizationKey.EDIT_PLAN_DEGREE, rotation))).withSlider(SliderModel.builder().setValue(rotation).setMinimumValue(-180).setMaximumValue(180).build()).commit();
            this.subscription = getSlider().observe(SliderProperties.VALUE).subscribe(new ParentObserver<Integer, DegreesPresenter>(getEventSource(), this) {
                @Override
                protected void onValueWithParent(Integer num, DegreesPresenter degreesPresenter) {
                    degreesPresenter.applyDegrees(num);
                }
            });
        }
    }

    public void refresh() {
        if (this.commitPending) {
            this.tracker.trackEvent(AnalyticsEvents.objectRotate(this.floorPlan, this.degrees));
            this.commitPending = false;
        }
        com.dralanor.scratch.core.event.Cancellable disposable = this.subscription;
        if (disposable != null) {
            disposable.cancel();
        }
        Integer rotation = this.floorPlan.getRotation();
        if (rotation != null) {
            this.lastRequested = this.degrees = rotation;
            this.adjusting = false;
            bindSlider();
        }
    }
}
