/*
 * Builds element types: objects get outside clearance and an object type, walls get inside
 * clearance and none.
 */
package app.drawing2

object FloorPlanElementTypes {

    @JvmStatic
    fun ofObjectType(objectType: PlanObjectType2): FloorPlanElementType {
        return FloorPlanElementType(false, PlanElementKind.OBJECT, objectType)
    }

    @JvmStatic
    fun wall(): FloorPlanElementType {
        return FloorPlanElementType(true, PlanElementKind.WALL)
    }
}
