package app.touch

import app.drawing.DrawingFloorPlan
import app.drawing.move.BisectionMoveStrategy
import app.drawing.move.DirectMoveStrategy
import app.drawing.move.ExtrusionStrategy
import app.drawing.move.FreeMoveStrategy
import app.drawing.move.DragStrategy as PointMoveFunction
import app.drawing2.PlanElementKind
import app.drawing2.Point2 as Point
import app.drawing3.GeometryUtils
import app.drawing3.ScaledDimensions
import app.drawing3.observable
import app.drawing3.optional
import app.snapping.AngledLineSnappingMove
import app.snapping.AngledShapeSnappingMove
import app.snapping.LineSnappingMove
import app.snapping.ShapeSnappingMove
import app.touch.event.TouchAction
import app.touch.event.TouchEvent
import app.touch.event.TouchEventNames
import app.touch.event.TouchEventResult
import app.touch.event.TutorialHint

/**
 * Handles touch events on the drawing floor plan.
 *
 * This class manages pan, point dragging, line dragging, and selecting objects
 * on the floor plan based on [TouchEvent] instances received from the UI layer.
 *
 * The selection order is taken from a [TouchBehavior] reference passed
 * into each call to [handleTouchEvent].
 */
class DefaultTouchHandler(private val dimensionsConfig: ScaledDimensions) : TouchHandler {

    /**
     * Holds the latest move position during a pan or drag gesture.
     */
    private var latestMovePosition: Point? by optional()

    /**
     * Stores the  position of a down press.
     */

    private var downPosition: Point? by optional()

    /**
     * Stores the current type of move being performed
     */
    private var moveState: TouchHandlerMoveState by observable(
        TouchHandlerMoveState.NONE
    )

    /**
     * Holds strategy for point movements, or null if no move is active.
     */
    private var pointMoveFunction: PointMoveFunction? by optional()

    /**
     * True from down until the touch strays beyond largeSpacing. An up selects only while this is
     * still true.
     */
    private var clickEnabled: Boolean by observable(false)

    /**
     * Returns a [PointMoveFunction] appropriate to the type of drag being performed.
     */
    private fun createPointMoveFunction(
        downPosition: Point,
        moveState: TouchHandlerMoveState,
        drawingFloorPlan: DrawingFloorPlan
    ): PointMoveFunction {
        // Chosen once on down, from the plan as it was then. The strategy stays fixed for the rest
        // of the drag.
        return when (moveState) {
            TouchHandlerMoveState.POINT ->
                LineSnappingMove(downPosition, dimensionsConfig)

            // Walls use ExtrusionStrategy when the plan hasDisplayed, and snapping from the down
            // position otherwise.
            TouchHandlerMoveState.LINE ->
                if (drawingFloorPlan.hasDisplayed) ExtrusionStrategy()
                else ShapeSnappingMove(downPosition, dimensionsConfig)

            // Right-angle plans use the non-angled snapping moves. Other plans use the angled
            // variants.
            TouchHandlerMoveState.OBSTACLE_LINE ->
                if (drawingFloorPlan.isRightAngle)
                    ShapeSnappingMove(downPosition, dimensionsConfig)
                else
                    AngledShapeSnappingMove(downPosition, dimensionsConfig)

            TouchHandlerMoveState.OBSTACLE_POINT ->
                if (drawingFloorPlan.isRightAngle)
                    LineSnappingMove(downPosition, dimensionsConfig)
                else
                    AngledLineSnappingMove(downPosition, dimensionsConfig)

            // Only a floor-mounted selected object moves directly. With no selection, or any other
            // object, bisection is used.
            TouchHandlerMoveState.OBSTACLE ->
                if (drawingFloorPlan.selectedObject?.type?.objectType?.isFloorMounted(drawingFloorPlan.planAttributes
                        .floorPlanType) == true)
                    DirectMoveStrategy()
                else
                    BisectionMoveStrategy()

            TouchHandlerMoveState.CANVAS, TouchHandlerMoveState.NONE ->
                FreeMoveStrategy()
        }
    }

    /**
     * Determines the type of object found at or near a given touchpoint.
     *
     * @param position The touch position in floor coordinates.
     * @return A [TouchHandlerMoveState] indicating what will be moved if a drag is initiated.
     */
    private fun resolveMoveState(
        position: Point,
        drawingFloorPlan: DrawingFloorPlan
    ): TouchHandlerMoveState {
        // Branch order sets priority: a selected object under the touch, then object points,
        // object lines, wall points, and wall lines. All are tested within wideSpacing.
        return when {
            drawingFloorPlan.hasSelectedAtPoint(position) -> TouchHandlerMoveState.OBSTACLE
            drawingFloorPlan.hasPointNear(
                position,
                dimensionsConfig.wideSpacing,
                PlanElementKind.OBJECT
            ) -> TouchHandlerMoveState.OBSTACLE_POINT

            drawingFloorPlan.hasLineNear(
                position,
                dimensionsConfig.wideSpacing, PlanElementKind.OBJECT
            ) -> TouchHandlerMoveState.OBSTACLE_LINE

            drawingFloorPlan.hasPointNear(
                position,
                dimensionsConfig.wideSpacing,
                PlanElementKind.WALL
            ) -> TouchHandlerMoveState.POINT

            drawingFloorPlan.hasLineNear(
                position,
                dimensionsConfig.wideSpacing,
                PlanElementKind.WALL
            ) -> TouchHandlerMoveState.LINE

            else -> TouchHandlerMoveState.CANVAS
        }
    }

    /**
     * Disables the click once the touch has moved too far from the down position.
     */
    private fun handleMoveDistance(touchEvent: TouchEvent) {
        // Once disabled, the click stays off until the next down, even if the touch returns to the
        // start.
        downPosition?.let { downPosition ->
            if (clickEnabled && GeometryUtils.distanceBetween(
                    touchEvent.position,
                    downPosition
                ) > dimensionsConfig.largeSpacing
            ) clickEnabled = false
        }
    }

    /**
     * Uses a strict less-than, so a distance exactly equal to largeSpacing is not a click. Returns
     * false if no down was recorded.
     */
    private fun isNearDownPosition(touchEvent: TouchEvent): Boolean =
        downPosition?.let { downPos ->
            clickEnabled && GeometryUtils.distanceBetween(downPos, touchEvent.position) < dimensionsConfig.largeSpacing
        } ?: false

    /**
     * Pans the canvas and updates the latest pan position.
     */
    private fun handleCanvasPan(
        touchEvent: TouchEvent,
        drawingFloorPlan: DrawingFloorPlan
    ): TouchEventResult {
        // Without a prior position, for example a move with no down, the canvas does not pan.
        return latestMovePosition?.let { lastMove ->
            val dx = touchEvent.position.x - lastMove.x
            val dy = touchEvent.position.y - lastMove.y
            // Updated so the next move's delta is incremental.
            latestMovePosition = touchEvent.position
            TouchEventResult(TouchAction.pan(), drawingFloorPlan, dx, dy)
        } ?: TouchEventResult(TouchAction.none(), drawingFloorPlan)
    }


    /**
     * Moves the selected geometry.
     */
    private fun handlePointMove(
        touchEvent: TouchEvent,
        drawingFloorPlan: DrawingFloorPlan
    ): TouchEventResult {
        // Either value being missing means no down preceded this move, so nothing moves.
        val moveFunction = pointMoveFunction ?: return TouchEventResult(TouchAction.none(), drawingFloorPlan)
        val lastMove = latestMovePosition ?: return TouchEventResult(TouchAction.none(), drawingFloorPlan)

        // The returned bestPosition, not the raw touch, becomes the reference for the next move.
        // The local drawingFloorPlan shadows the parameter.
        val (bestPosition, drawingFloorPlan) = moveFunction.computeMove(touchEvent.position, lastMove, drawingFloorPlan)
        latestMovePosition = bestPosition
        return TouchEventResult(
            moveState.moveAction(), drawingFloorPlan,
        )
    }

    /**
     * Handles the click event.
     */
    private fun handleClick(
        touchEvent: TouchEvent,
        drawingFloorPlan: DrawingFloorPlan,
        touchEventBehavior: TouchBehavior
    ): TouchEventResult {
        // A touch that stayed near its down position selects. Otherwise the drag ends with the
        // state's release action.
        return if (isNearDownPosition(touchEvent)) {
            resolveObjectTouch(touchEvent, drawingFloorPlan, touchEventBehavior)
        } else {
            TouchEventResult(moveState.releaseAction(), drawingFloorPlan)
        }
    }

    /**
     * Performs point, line, and object selection logic based on the specified [touchEventBehavior].
     */
    private fun resolveObjectTouch(
        touchEvent: TouchEvent,
        drawingFloorPlan: DrawingFloorPlan,
        touchEventBehavior: TouchBehavior
    ): TouchEventResult {
        // Hints are tried in the behavior's order, and the first match returns. Hints not handled
        // below are skipped.
        touchEventBehavior.getTouchResultTypes().forEach { tutorialHint ->
            when (tutorialHint) {
                TutorialHint.INSIDE_WALL_CONSTRAINED_OBJECT -> {
                    if (drawingFloorPlan.hasSelectableAtPoint(touchEvent.position)) {
                        return TouchEventResult(
                            TouchAction.selectObject(),
                            drawingFloorPlan.selectElementAt(touchEvent.position)
                        )
                    }
                }
                // User has touched two or more points of an object at the same time
                TutorialHint.MULTIPLE_OBJECT_POINTS -> {
                    // Two or more object points within largeSpacing select the whole object rather
                    // than a single point.
                    if (drawingFloorPlan.findPointsNear(
                            touchEvent.position,
                            dimensionsConfig.largeSpacing, PlanElementKind.OBJECT
                        ).size >= 2
                    ) {
                        return TouchEventResult(
                            TouchAction.selectObject(),
                            drawingFloorPlan.selectElementAt(touchEvent.position)
                        )
                    }
                }
                // User touched an object's point
                TutorialHint.VERY_CLOSE_OBSTACLE_POINT -> {
                    drawingFloorPlan.findPointNear(
                        touchEvent.position,
                        dimensionsConfig.largeSpacing,
                        PlanElementKind.OBJECT
                    )?.let { closestPoint ->
                        return TouchEventResult(
                            TouchAction.selectObjectPoint(),
                            drawingFloorPlan.selectPoint(closestPoint, PlanElementKind.OBJECT)
                        )
                    }
                }
                // User selected an object's line
                TutorialHint.VERY_CLOSE_OBSTACLE_LINE -> {
                    // Uses smallSpacing, tighter than OBJECT_LINE's largeSpacing, so only lines
                    // very close to the touch match this early.
                    drawingFloorPlan.findLineNear(
                        touchEvent.position,
                        dimensionsConfig.smallSpacing,
                        PlanElementKind.OBJECT
                    )?.let { line ->
                        return TouchEventResult(TouchAction.selectObjectLine(), drawingFloorPlan.selectLine(line))
                    }
                }
                // User has touched an object inside
                TutorialHint.INSIDE_OBJECT -> {
                    if (drawingFloorPlan.containsPoint(touchEvent.position)) {
                        return TouchEventResult(
                            TouchAction.selectObject(),
                            drawingFloorPlan.selectElementAt(touchEvent.position)
                        )
                    }
                }
                // User has touched an object's close line
                TutorialHint.OBJECT_LINE -> {
                    drawingFloorPlan.findLineNear(
                        touchEvent.position,
                        dimensionsConfig.largeSpacing,
                        PlanElementKind.OBJECT
                    )?.let { line ->
                        return TouchEventResult(TouchAction.selectObjectLine(), drawingFloorPlan.selectLine(line))
                    }
                }
                // User has touched a wall's point
                TutorialHint.WALL_POINT -> {
                    drawingFloorPlan.findPointNear(
                        touchEvent.position,
                        dimensionsConfig.largeSpacing,
                        PlanElementKind.WALL
                    )?.let { closestPoint ->
                        return TouchEventResult(
                            TouchAction.selectWallPoint(),
                            drawingFloorPlan.selectPoint(closestPoint, PlanElementKind.WALL)
                        )
                    }
                }
                // User has touched a wall's line
                TutorialHint.WALL_LINE -> {
                    drawingFloorPlan.findLineNear(
                        touchEvent.position,
                        dimensionsConfig.largeSpacing,
                        PlanElementKind.WALL
                    )?.let { line ->
                        return TouchEventResult(TouchAction.selectWallLine(), drawingFloorPlan.selectLine(line))
                    }
                }
                // User has not touched anything, meaning an un-selection has occured
                TutorialHint.UN_SELECTION -> {
                    // Deselects only when hasFixedElements is true. Otherwise the loop continues.
                    if (drawingFloorPlan.hasFixedElements) {
                        return TouchEventResult(
                            TouchAction.unselect(),
                            drawingFloorPlan.deselectAll()
                        )
                    }
                }
                else -> {}
            }
        }
        // No hint matched, so the plan is returned unchanged.
        return TouchEventResult(TouchAction.none(), drawingFloorPlan)
    }

    /**
     * Resets internal state tracking.
     */
    private fun resetState() {
        latestMovePosition = null
        downPosition = null
        moveState = TouchHandlerMoveState.NONE
        pointMoveFunction = null
        clickEnabled = false
    }

    /**
     * Handles the entire lifecycle of touch input: down, move, up, cancel.
     *
     * @param touchEvent The incoming touch event.
     * @param drawingFloorPlan The current floor plan state.
     * @param touchEventBehavior Behavior providing the touch result types checked on a click.
     * @return A [TouchEventResult] describing the updated floor plan and UI action.
     */
    override fun handleTouchEvent(
        touchEvent: TouchEvent,
        drawingFloorPlan: DrawingFloorPlan,
        touchEventBehavior: TouchBehavior
    ): TouchEventResult {
        // Down, cancel and unrecognized actions return this: no action and the plan unchanged.
        var touchEventResult = TouchEventResult(TouchAction.none(), drawingFloorPlan)

        when (touchEvent.action) {
            TouchEventNames.down() -> {
                // Move state and strategy are fixed here. Later moves never re-resolve them.
                downPosition = touchEvent.position
                latestMovePosition = downPosition
                moveState = resolveMoveState(touchEvent.position, drawingFloorPlan)
                pointMoveFunction = createPointMoveFunction(touchEvent.position, moveState,
                    drawingFloorPlan)
                clickEnabled = true
            }

            TouchEventNames.move() -> {
                // Runs before moving so that a long drag disables the click for the eventual up.
                handleMoveDistance(touchEvent)
                // With NONE, a move without a preceding down does nothing.
                when (moveState) {
                    TouchHandlerMoveState.CANVAS ->
                        touchEventResult = handleCanvasPan(touchEvent, drawingFloorPlan)

                    TouchHandlerMoveState.POINT,
                    TouchHandlerMoveState.LINE,
                    TouchHandlerMoveState.OBSTACLE_LINE,
                    TouchHandlerMoveState.OBSTACLE_POINT,
                    TouchHandlerMoveState.OBSTACLE ->
                        touchEventResult = handlePointMove(touchEvent, drawingFloorPlan)

                    else -> {}
                }
            }

            TouchEventNames.up() -> {
                // Must run before resetState, which clears downPosition and clickEnabled.
                touchEventResult = handleClick(touchEvent, drawingFloorPlan, touchEventBehavior)
                resetState()
            }

            // Discards the gesture without producing a click or a release action.
            TouchEventNames.cancel() ->
                resetState()
        }

        return touchEventResult
    }
}
