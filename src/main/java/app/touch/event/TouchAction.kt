package app.touch.event

/**
 * What a touch did to the plan.
 */
enum class TouchAction {
    none,
    pan,
    unselect,
    clearSelection,
    selectObject,
    selectObjectLine,
    selectObjectPoint,
    selectWallPoint,
    selectWallLine,
    moveObject,
    moveObjectLine,
    moveObjectPoint,
    moveWallPoint,
    moveWallLine,
    dragObject,
    resizeObject,
    resizeLine,
    resizeWall,
    rotateWall
}
