/*
 * Abstract view of undo and redo history as item lists; create snapshots both stacks into new
 * lists, with the bottom entry first.
 */
package app.floorplan4;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public abstract class FloorPlanLayers {

   public static FloorPlanLayers create(Stack<FloorPlanItem> undoStack, Stack<FloorPlanItem> redoStack) {
      return UndoStack.newBuilder().setUndo(new ArrayList<>(undoStack)).setRedo(new ArrayList<>(redoStack)).build();
   }

   public abstract List<FloorPlanItem> getWalls();

   public abstract List<FloorPlanItem> getObjects();

}
