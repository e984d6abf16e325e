package app.floorplan5;

/**
 * Read-only set of boxed flags, one for each editing action or control, such as adding or deleting
 * points and objects, undo and redo, and resizing; each value can be null.
 */
public interface ToggleFlags {
    Boolean getAddPoint();

    Boolean getDeletePoint();

    Boolean getAddObject();

    Boolean getDeleteObject();

    Boolean getEditHeatOptions();

    Boolean getUndo();

    Boolean getRedo();

    Boolean getObjectRotation();

    Boolean getObjectResize();

    Boolean getLineResize();

    Boolean getChangeDoorDirection();

    Boolean getKeyboardReturnKey();
}
