package app.touch.event

/**
 * Names of the touch phases a [TouchEvent] carries.
 */
object TouchEventNames {
    fun down(): String = "down"
    fun move(): String = "move"
    fun up(): String = "up"
    fun cancel(): String = "cancel"
    fun other(): String = "other"
}
