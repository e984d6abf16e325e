/*
 * Gives interaction mode names as read-only string properties, each backed by a private constant.
 */
package app.drawing2

object InteractionModes {
    private const val MODE_MAIN = "MAIN"
    private const val MODE_RESIZE_LINE = "RESIZE_LINE"
    private const val MODE_RESIZE_OBJECT = "RESIZE_OBJECT"
    private const val MODE_ROTATE_OBJECT_INPUT = "ROTATE_OBJECT_INPUT"
    private const val MODE_ROTATE_OBJECT = "ROTATE_OBJECT"

    /**
     * Each getter returns its constant unchanged, so modes compare by their string value.
     */
    val main: String
        get() = MODE_MAIN

    val resizeLine: String
        get() = MODE_RESIZE_LINE

    val resizeObject: String
        get() = MODE_RESIZE_OBJECT

    val rotateObject: String
        get() = MODE_ROTATE_OBJECT
}
