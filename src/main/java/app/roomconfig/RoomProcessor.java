package app.roomconfig;

import app.estimate.DitraHeatEstimator;

import app.plan.Plan;

import com.dralanor.scratch.core.event.k_2;
import com.dralanor.scratch.core.event.p_2;

public interface RoomProcessor {
    /**
     * Any subscription made while processing is added to the given subscriptions holder.
     */
    k_2<DitraHeatEstimator> process(DitraHeatEstimator item, Plan activePlan, p_2 subscriptions);
}
