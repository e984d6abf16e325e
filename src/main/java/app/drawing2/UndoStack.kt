/*
 * Holds the undo and redo lists of earlier floor plans together as one immutable value.
 */
package app.drawing2

data class UndoStack(val undo: List<FloorPlan>, val redo: List<FloorPlan>) {
  override fun toString(): String {
    return "KtUndoStack(undo=$undo, redo=$redo)"
  }
}
