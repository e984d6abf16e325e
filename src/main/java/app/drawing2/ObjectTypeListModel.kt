package app.drawing2

/**
 * The object types offered for a room.
 */
data class ObjectTypeListModel(val types: List<PlanObjectDefinition>) {
    val objectTypes: List<PlanObjectDefinition> get() = types

    val objects: List<PlanObjectDefinition> get() = types

    fun definitions(): List<PlanObjectDefinition> = types
}
