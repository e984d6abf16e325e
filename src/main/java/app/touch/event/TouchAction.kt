/*
 * Outcome names for touches are kept as plain strings, and each function returns its own name
 * spelled out. TouchHandlerMoveState builds its move and release pairs from these functions. A
 * changed spelling here is not caught by the compiler wherever the strings are compared.
 */
package app.touch.event

/**
 * Names of what a touch did to the plan; results carry them as plain strings.
 */
object TouchAction {
    /**
     * none is both actions of NONE and CANVAS's release action.
     */
    fun none(): String = "none"
    /**
     * pan is only CANVAS's move action; CANVAS releases with none.
     */
    fun pan(): String = "pan"
    fun unselect(): String = "unselect"
    fun clearSelection(): String = "clearSelection"
    fun continueEdit(): String = "continueEdit"
    fun selectObject(): String = "selectObject"
    fun selectObjectLine(): String = "selectObjectLine"
    fun selectObjectPoint(): String = "selectObjectPoint"
    fun selectWallPoint(): String = "selectWallPoint"
    fun selectWallLine(): String = "selectWallLine"
    fun moveObject(): String = "moveObject"
    fun moveObjectLine(): String = "moveObjectLine"
    fun moveObjectPoint(): String = "moveObjectPoint"
    fun moveWallPoint(): String = "moveWallPoint"
    fun moveWallLine(): String = "moveWallLine"
    fun dragObject(): String = "dragObject"
    fun resizeObject(): String = "resizeObject"
    fun resizeLine(): String = "resizeLine"
    fun resizeWall(): String = "resizeWall"
    fun rotateWall(): String = "rotateWall"
}
