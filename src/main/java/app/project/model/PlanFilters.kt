/*
 * A plan counts as main exactly when its plan type is FLOOR; KtProject.mainPlan relies on this.
 */
package app.project.model

import app.drawing2.PlanType

fun isMainPlan(
    plan: KtPlan
): Boolean {
    return isFloorType(plan)
}

private fun isFloorType(
    isMain: KtPlan
) : Boolean {
    return isMain.getPlanType() == PlanType.FLOOR
}
