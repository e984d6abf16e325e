/*
 * Distinguishes the two kinds of plan element: walls and objects.
 */
package app.drawing2

enum class PlanElementKind{
    WALL,
    OBJECT
}
