/*
 * Groups a project's optional room, plans, name and cloud reference.
 */
package app.project.model

data class KtProject(
    val room: KtRoom?,
    val uniqueId: String,
    val planList: List<KtPlan>,
    val name: String,
    val cloudData: NamedReference?
) {
    /**
     * Returns the first plan that isMainPlan accepts, or null if the list is empty or has no such
     * plan.
     */
    val mainPlan: KtPlan?
        get() = planList.firstOrNull { isMainPlan(it) }
}
