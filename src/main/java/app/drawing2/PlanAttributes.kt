/*
 * Plan-level settings: the plan type, which defaults to floor, and whether the plan is heatable.
 */
package app.drawing2

data class PlanAttributes(
    val floorPlanType: PlanType = PlanType.FLOOR,
    val isHeatable: Boolean = true
) {
    override fun toString(): String {
        return "KtPlanAttributes(floorPlanType=$floorPlanType, isHeatable=$isHeatable)"
    }
}
