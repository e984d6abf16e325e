package app.drawing2

/**
 * Categorizes what a floor plan element represents: a wall, or an object of the given [objectType].
 */
data class FloorPlanElementType(
    val isClearanceInside: Boolean,
    val value: PlanElementKind,
    val objectType: PlanObjectType2? = null
) {

    fun appliesTo(planType: PlanType): Boolean {
        // A type with no objectType never applies.
        return objectType?.isFloorDoor(planType) ?: false
    }

    fun hasObjectFor(planType: PlanType): Boolean {
        val v = this !== FloorPlanElementTypes.wall()
        if (v) {
            // A null objectType falls through to false.
            objectType?.needsClearance(planType)?.let { return it }
        }
        return false
    }

    override fun toString(): String =
        "KtFloorPlanElementType(isClearanceInside=$isClearanceInside, value=$value, objectType=$objectType)"
}
