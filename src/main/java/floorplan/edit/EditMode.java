/*
 * Names four editing modes: main, rotate object, resize object and resize line.
 */
package floorplan.edit;

public enum EditMode {
    MAIN,
    ROTATE_OBJECT,
    RESIZE_OBJECT,
    RESIZE_LINE
}
