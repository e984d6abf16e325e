package app.touch

import app.touch.event.TouchAction

/**
 * What a drag moves, chosen when the finger goes down, with the action reported while it moves
 * and when it is released.
 */
enum class TouchHandlerMoveState(private val move: String, private val release: String) {
    NONE(TouchAction.none(), TouchAction.none()),
    CANVAS(TouchAction.pan(), TouchAction.none()),
    POINT(TouchAction.rotateWall(), TouchAction.moveWallPoint()),
    LINE(TouchAction.resizeWall(), TouchAction.moveWallLine()),
    OBSTACLE(TouchAction.dragObject(), TouchAction.moveObject()),
    OBSTACLE_POINT(TouchAction.resizeObject(), TouchAction.moveObjectPoint()),
    OBSTACLE_LINE(TouchAction.resizeLine(), TouchAction.moveObjectLine());

    fun moveAction(): String = move

    fun releaseAction(): String = release
}
