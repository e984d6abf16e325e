package app.touch

import app.touch.event.TouchAction

/**
 * What a drag moves, chosen when the finger goes down, with the action reported while it moves
 * and when it is released.
 */
enum class TouchHandlerMoveState(private val move: String, private val release: String) {
    NONE(TouchAction.none(), TouchAction.none()),
    CANVAS(TouchAction.pan(), TouchAction.none()),
    POINT(TouchAction.moveWallPoint(), TouchAction.rotateWall()),
    LINE(TouchAction.moveWallLine(), TouchAction.resizeWall()),
    OBSTACLE(TouchAction.moveObject(), TouchAction.dragObject()),
    OBSTACLE_POINT(TouchAction.moveObjectPoint(), TouchAction.resizeObject()),
    OBSTACLE_LINE(TouchAction.moveObjectLine(), TouchAction.resizeLine());

    fun moveAction(): String = move

    fun releaseAction(): String = release
}
