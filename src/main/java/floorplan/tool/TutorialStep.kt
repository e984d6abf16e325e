package floorplan.tool

import app.drawing.DrawingFloorPlan
import app.drawing2.Line
import app.drawing3.GeometryUtils
import app.drawing3.ScaledDimensions
import app.drawing3.observable
import floorplan.drawing.PlanController
import tutorial.OverlayHole
import tutorial.TutorialStepContext
import tutorial.TutorialStepHandler

/**
 * Base class for tutorial steps. Overriding should be minimal, though some complex tutorial steps may need
 * custom overrides for the tutorial logic
 *
 * @property dimensionsConfig Renderer dimension config for platform specific sizing
 * @property tutorialStepContext shares data between steps
 */
abstract class TutorialStep(
    private val dimensionsConfig: ScaledDimensions,
) : TutorialStepHandler {

    // Each step may need to keep track of state from the previous steps to draw correct references
    // line boxes etc.
    protected var tutorialStepContext: TutorialStepContext by observable(TutorialStepContext())

    /**
     * @property SMALL small empty box around a line
     * @property BIG_ABOVE big box above a line
     * @property BIG_BELOW big box below a line
     */
    enum class BoxSize {
        SMALL, BIG_ABOVE, BIG_BELOW
    }

    /**
     * Returns the tutorial step context for the current drawing; by default the current one
     *
     * @param drawingFloorPlan The current state of renderer data, map walls, etc.
     */
    override fun createContext(drawingFloorPlan: DrawingFloorPlan): TutorialStepContext {
        // By default the shared context is passed on unchanged, so a step that records nothing
        // hands the previous step's data to the next one.
        return tutorialStepContext
    }

    /**
     * Stores the context shared between steps
     */
    override fun setContext(tutorialStepContext: TutorialStepContext) {
        this.tutorialStepContext = tutorialStepContext
    }

    override fun attach(rendererDataManager: PlanController) {
    }

    override fun updateRenderer(rendererDataManager: PlanController, drawingFloorPlan: DrawingFloorPlan) {
    }

    override fun canReset(drawingFloorPlan: DrawingFloorPlan):Boolean{
        return false
    }

    override fun reset(rendererDataManager: PlanController) {
    }

    override fun activate(rendererDataManager: PlanController) {

    }

    override val delay: Long get() {
        return 0L
    }

    /**
     * The chosen side gets 0.75 of maxLength and the other side 0.4. For example, with maxLength
     * 200, BIG_ABOVE reaches 150 above and 80 below. SMALL never gets here, but if it did both
     * sides would be 0.4.
     */
    private fun bigLineBoxes(
        line: Line,
        boxSize: BoxSize
    ): List<OverlayHole> {
        val aboveBoxFactor = if (boxSize == BoxSize.BIG_ABOVE) {
            0.75
        } else {
            0.4
        }
        val belowBoxFactor = if (boxSize == BoxSize.BIG_BELOW) {
            0.75
        } else {
            0.4
        }

        val maxScale = dimensionsConfig.maxLength
        // make the overlay box be rectangle 'above' the wall line, cut out of the same
        // 'quadrant' we always want points above the top wall line
        val offsetLine = GeometryUtils.rectangleAroundLineWithDistances(
            line,
            maxScale * belowBoxFactor,
            maxScale * aboveBoxFactor,
            dimensionsConfig.extent / 2.0,
            dimensionsConfig.extent / 2.0)

        return listOf(OverlayHole(offsetLine))
    }

    fun smallLineBoxes(line: Line): List<OverlayHole> {
        // The hole reaches half the extent to each side of the line.
        val cutOutPoints = GeometryUtils.rectangleAroundLine(line, dimensionsConfig.extent / 2)
        return listOf(OverlayHole(cutOutPoints))
    }

    protected fun rotationBoxes(): List<OverlayHole> {
        // There is no hole until an earlier step has stored an added point.
        val addedPoint = tutorialStepContext.addedPoint
            ?: return emptyList()

        // The extent is divided by 3 before it is doubled; for example, an extent of 30 gives 20.
        val cutOutPoints = GeometryUtils.squareAroundPoint(addedPoint, dimensionsConfig.extent / 3 * 2)
        // These are the same four corners, starting from the second one, so the hole's point order
        // begins one corner later than squareAround returns it.
        val offsetPoints = listOf(
            cutOutPoints[1],
            cutOutPoints[2],
            cutOutPoints[3],
            cutOutPoints[0]
        )
        return listOf(OverlayHole(offsetPoints))
    }

    protected fun edgeBoxes(drawingFloorPlan: DrawingFloorPlan): List<OverlayHole> {
        // This uses the top element, unlike objectBoxes, which uses the selected object.
        val selectedObject = drawingFloorPlan.findTopElement()
            ?: return emptyList()

        val offsetPoints =
            GeometryUtils.boundingBox(selectedObject.points, dimensionsConfig.extent / 2)
        return listOf(OverlayHole(offsetPoints))
    }

    protected fun lineBoxesFor(drawingFloorPlan: DrawingFloorPlan, boxSize: BoxSize): List<OverlayHole> {
        val topLine = drawingFloorPlan.findTopLine()
            ?: return emptyList()

        return if (boxSize == BoxSize.SMALL) {
            smallLineBoxes(topLine)
        } else {
            bigLineBoxes(topLine, boxSize)
        }
    }

    protected fun toolBoxes(boxSize: BoxSize): List<OverlayHole> {
        // This uses the wall line stored in the context, not the current plan, so the hole stays
        // on the line recorded by an earlier step.
        val renderWallLine = tutorialStepContext.mainWallLine
            ?: return emptyList()

        return if (boxSize == BoxSize.SMALL) {
            smallLineBoxes(renderWallLine)
        } else {
            bigLineBoxes(renderWallLine, boxSize)
        }
    }

    protected fun wallBoxes(drawingFloorPlan: DrawingFloorPlan, boxSize: BoxSize): List<OverlayHole> {
        val wall = drawingFloorPlan.walls.selectedSegment
            ?: return emptyList()

        return if (boxSize == BoxSize.SMALL) {
            smallLineBoxes(wall.toLine())
        } else {
            bigLineBoxes(wall.toLine(), boxSize)
        }
    }

    protected fun objectBoxes(drawingFloorPlan: DrawingFloorPlan): List<OverlayHole> {
        val obj = drawingFloorPlan.selectedObject
            ?: return emptyList()

        val offsetPoints =
            GeometryUtils.boundingBox(obj.points, dimensionsConfig.extent / 2.0)
        return listOf(OverlayHole(offsetPoints))
    }

    protected fun isSameLineAsWall(drawingFloorPlan: DrawingFloorPlan): Boolean {
        val topLine = drawingFloorPlan.findTopLine()
            ?: return false

        val wallLine = drawingFloorPlan.walls.selectedSegment
            ?: return false

        // The result depends on Line equality between the top line and the cleared segment.
        return topLine == wallLine.toLine()
    }

    protected fun bothFlagsSet(drawingFloorPlan: DrawingFloorPlan): Boolean {
        // This is true only when the context holds an added point, the plan has a selected point,
        // and both are selected.
        val addedPoint = tutorialStepContext.addedPoint
            ?: return false

        val selectedPoint = drawingFloorPlan.walls.selectedPoint
            ?: return false

        return selectedPoint.isSelected && addedPoint.isSelected
    }

    companion object
}
