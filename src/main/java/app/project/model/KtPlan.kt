/*
 * Wraps a floor plan with an ID; getPlanType reads the type from the plan's attributes.
 */
package app.project.model

import app.drawing2.FloorPlan
import app.drawing2.PlanType

data class KtPlan(
    val floorPlan: FloorPlan,
    val uniqueId: String
) {
    fun getPlanType(): PlanType {
        return floorPlan.planAttributes.floorPlanType
    }
}
