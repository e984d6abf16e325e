/*
 * Declares processing an estimate against the active plan, with the result delivered by promise
 * and subscriptions tied to the caller's group.
 */
package app.roomconfig;

import app.estimate.DitraHeatEstimator;

import app.plan.Plan;

import com.dralanor.scratch.core.event.Promise;
import com.dralanor.scratch.core.event.CancellableGroup;

public interface RoomProcessor {
    Promise<DitraHeatEstimator> process(DitraHeatEstimator item, Plan activePlan, CancellableGroup subscriptions);
}
