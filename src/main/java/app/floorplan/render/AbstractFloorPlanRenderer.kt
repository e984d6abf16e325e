/*
 * Draws a floor plan by collecting PrioritizedCommand lists from many element renderers, pruning
 * overlapping ones and running the rest in list order. render splits the plan's objects with the
 * subclass's objectFilter: passing objects get shape, line, vertex, measurement and image commands
 * around the wall commands, while failing objects are drawn by type as doors, windows,
 * thermostats, benches or others. List order decides execution order and breaks exact occlusion
 * ties, so the sequence of addAll calls in render matters. Subclasses supply objectFilter and may
 * turn on shouldRenderMeasurements.
 */
package app.floorplan.render

import app.drawing2.PlanObjectType2
import app.floorplan.render2.FloorPlanElementRenderer
import app.floorplan.render2.OpeningFrameRenderer
import app.renderer.AngledWallRenderer
import app.renderer.BaseDimensions
import app.renderer.ConnectingLineDimensions
import app.renderer.DimensionsProvider
import app.renderer.DotDimensionBase
import app.renderer.ElementDrawer
import app.renderer.ElementLinesDrawer
import app.renderer.HalfDotDimension
import app.renderer.LinearDimensions
import app.renderer.ObjectRenderer
import app.renderer.OuterDimensions
import app.renderer.SelectedElementDimensions
import app.rendering.model.RenderingFloorPlan
import app.rendering.model.RenderingFloorPlanElement
import floorplan.drawing.DrawingDelegate
import floorplan.drawing2.PrioritizedCommand

abstract class AbstractFloorPlanRenderer(
  private val haloRenderer: SelectedElementDimensions,
  private val segmentRenderer: ElementLinesDrawer,
  private val wallVertexRenderer: DotDimensionBase,
  private val obstacleVertexRenderer: HalfDotDimension,
  private val measurementsRenderer: BaseDimensions,
  private val measurementsWithArrowsRenderer: LinearDimensions,
  private val anglesRenderer: AngledWallRenderer,
  private val shapeRenderer: ElementDrawer,
  private val imagesRenderer: ObjectRenderer,
  private val floorRenderer: DimensionsProvider,
  private val externalMeasurementsRenderer: OuterDimensions,
  private val thermostatLinesRenderer: ConnectingLineDimensions,
  private val floorPlanDoorElementRenderer: FloorPlanElementRenderer,
  private val floorPlanWindowElementRenderer: OpeningFrameRenderer,
) : FloorPlanRendererBase() {

  /**
   * When overridden to true, object measurements are produced even for objects without active
   * lines; by default they depend on hasActiveLines alone.
   */
  protected open val shouldRenderMeasurements: Boolean
    get() = false

  /**
   * Decides per object whether it is a regular object (true) or a non-standard one drawn by type
   * (false); it is called twice per object, so it must give the same answer each time.
   */
  protected abstract val objectFilter: (RenderingFloorPlanElement) -> Boolean

  override fun render(
    renderingFloorPlan: RenderingFloorPlan,
    drawingDelegate: DrawingDelegate,
  ) {
    val renderingCommands = mutableListOf<PrioritizedCommand>()

    // Both lists are copies, so the plan's own object list is not changed, and every object lands
    // in exactly one of them as long as objectFilter is stable.
    val regularObjects = selectObjects(renderingFloorPlan.objects.toMutableList())
    val nonStandardObjects = rejectObjects(renderingFloorPlan.objects.toMutableList())

    // Floor, wall halo and obstacle shapes come first and each later group is executed after them,
    // while in an exact occlusion tie the earlier command in this list is the one kept.
    renderingCommands.addAll(floorRenderer.createDimensions(renderingFloorPlan, drawingDelegate, 0))
    renderingCommands.addAll(haloRenderer.createSelectedDimensions(renderingFloorPlan, renderingFloorPlan.walls, drawingDelegate, 0))
    renderingCommands.addAll(createObstacleCommands(renderingFloorPlan, drawingDelegate, regularObjects))
    renderingCommands.addAll(createFloorPlanCommands(renderingFloorPlan, drawingDelegate))
    renderingCommands.addAll(createRegularObjectCommands(renderingFloorPlan, regularObjects, drawingDelegate))
    renderingCommands.addAll(thermostatLinesRenderer.createDimensions(renderingFloorPlan, drawingDelegate, 0))
    renderingCommands.addAll(createNonStandardObjectCommands(renderingFloorPlan, nonStandardObjects, drawingDelegate))
    // Pruning has to happen before execution, because executeCommands runs everything left in the
    // list.
    removeOccludedCommands(renderingCommands)
    executeCommands(renderingCommands)
  }

  /**
   * Shape, line and image commands for one object, each call given 6 as its last argument.
   */
  private fun createCoreObjectTypeCommands(
    renderingFloorPlan: RenderingFloorPlan,
    obj: RenderingFloorPlanElement,
    drawingDelegate: DrawingDelegate,
  ): MutableList<PrioritizedCommand> {
    val commands = mutableListOf<PrioritizedCommand>()
    commands.addAll(shapeRenderer.drawElement(renderingFloorPlan, obj, drawingDelegate, 6))
    commands.addAll(segmentRenderer.drawLines(renderingFloorPlan, obj, drawingDelegate, 6))
    commands.addAll(imagesRenderer.render(renderingFloorPlan, obj, drawingDelegate, 6))
    return commands
  }

  /**
   * Door: swing plus gated measurements; window: frame only; thermostat: core commands; anything
   * else: core commands, with a bench also getting vertex dots and measurements.
   */
  private fun createNonStandardObjectCommands(
    renderingFloorPlan: RenderingFloorPlan,
    nonStandardObjects: MutableList<RenderingFloorPlanElement>,
    drawingDelegate: DrawingDelegate,
  ): MutableList<PrioritizedCommand> {
    val commands = mutableListOf<PrioritizedCommand>()

    // Objects are handled in list order; objects without a type get no
    // commands.
    for (obj in nonStandardObjects) {
      // skips objects without an object type
      when (obj.type.objectType ?: continue) {
        PlanObjectType2.DOOR -> {
          commands.addAll(floorPlanDoorElementRenderer.drawDoorSwing(renderingFloorPlan, obj, drawingDelegate, 6))
          commands.addAll(createMeasurementsCommands(renderingFloorPlan, obj, drawingDelegate))
        }

        PlanObjectType2.WINDOW -> {
          commands.addAll(floorPlanWindowElementRenderer.draw(renderingFloorPlan, obj, drawingDelegate, 6))
        }
        PlanObjectType2.THERMOSTAT -> {
          commands.addAll(createCoreObjectTypeCommands(renderingFloorPlan, obj, drawingDelegate))
        }
        else -> {
          commands.addAll(createCoreObjectTypeCommands(renderingFloorPlan, obj, drawingDelegate))
          // BENCH has no branch of its own and falls into else, so only here does a bench get its
          // extra dots and measurements.
          if (obj.type.objectType == PlanObjectType2.BENCH) {
            commands.addAll(obstacleVertexRenderer.createDots(renderingFloorPlan, obj, drawingDelegate, 0))
            commands.addAll(createMeasurementsCommands(renderingFloorPlan, obj, drawingDelegate))
          }
        }
      }
    }

    return commands
  }

  /**
   * Returns an empty list unless the object has active lines or shouldRenderMeasurements is true;
   * then inner dimensions (4) precede outer ones (5).
   */
  private fun createMeasurementsCommands(
    renderingFloorPlan: RenderingFloorPlan,
    obj: RenderingFloorPlanElement,
    drawingDelegate: DrawingDelegate,
  ): MutableList<PrioritizedCommand> {
    val renderingCommands = mutableListOf<PrioritizedCommand>()
    if (obj.hasActiveLines || shouldRenderMeasurements) {
      renderingCommands.addAll(measurementsRenderer.createDimensions(renderingFloorPlan, obj, drawingDelegate, 4))
      renderingCommands.addAll(
        externalMeasurementsRenderer.createDimensions(renderingFloorPlan, obj, drawingDelegate, 5)
      )
    }
    return renderingCommands
  }

  /**
   * Keeps the objects for which objectFilter is false, in their original order; these become
   * nonStandardObjects.
   */
  private fun rejectObjects(objects: MutableList<RenderingFloorPlanElement>): MutableList<RenderingFloorPlanElement> {
    // Reads the property once so its getter is not re-evaluated for each item.
    val objectFilter = objectFilter
    val accepted = mutableListOf<RenderingFloorPlanElement>()
    for (item in objects) {
      if (!objectFilter(item)) {
        accepted.add(item)
      }
    }
    return accepted
  }

  /**
   * Keeps the objects for which objectFilter is true, in order; these are the regular objects.
   */
  private fun selectObjects(objects: MutableList<RenderingFloorPlanElement>): MutableList<RenderingFloorPlanElement> {
    val objectFilter = objectFilter
    val rejected = mutableListOf<RenderingFloorPlanElement>()
    for (item in objects) {
      if (objectFilter(item)) {
        rejected.add(item)
      }
    }
    return rejected
  }

  /**
   * For each regular object adds its shape, plus a selection halo only when allLinesUnselected is
   * false.
   */
  private fun createObstacleCommands(
    renderingFloorPlan: RenderingFloorPlan,
    drawingDelegate: DrawingDelegate,
    list: MutableList<RenderingFloorPlanElement>,
  ): MutableList<PrioritizedCommand> {
    val renderingCommands = mutableListOf<PrioritizedCommand>()
    list.forEach { objectElement ->
      renderingCommands.addAll(
        shapeRenderer.drawElement(renderingFloorPlan, objectElement, drawingDelegate, 0)
      )
      if (!objectElement.allLinesUnselected) {
        renderingCommands.addAll(
          haloRenderer.createSelectedDimensions(renderingFloorPlan, objectElement, drawingDelegate, 0)
        )
      }
    }
    return renderingCommands
  }

  /**
   * With an unselected element anywhere in the plan, wall angles and arrowed wall measurements are
   * left out; wall lines and vertex dots are added in every case.
   */
  private fun createFloorPlanCommands(
    renderingFloorPlan: RenderingFloorPlan,
    drawingDelegate: DrawingDelegate,
  ): MutableList<PrioritizedCommand> {
    val renderingCommands = mutableListOf<PrioritizedCommand>()
    val walls = renderingFloorPlan.walls
    val hasUnselectedElement = renderingFloorPlan.hasUnselectedElement
    if (!hasUnselectedElement) {
      renderingCommands.addAll(anglesRenderer.render(renderingFloorPlan, walls, drawingDelegate, 1))
    }
    renderingCommands.addAll(segmentRenderer.drawLines(renderingFloorPlan, walls, drawingDelegate, 0))
    renderingCommands.addAll(wallVertexRenderer.createDots(renderingFloorPlan, walls, drawingDelegate, 0))
    if (!hasUnselectedElement) {
      renderingCommands.addAll(
        measurementsWithArrowsRenderer.createDimensions(renderingFloorPlan, walls, drawingDelegate, 3)
      )
    }
    return renderingCommands
  }

  private fun createRegularObjectCommands(
    renderingFloorPlan: RenderingFloorPlan,
    objects: MutableList<RenderingFloorPlanElement>,
    drawingDelegate: DrawingDelegate,
  ): MutableList<PrioritizedCommand> {
    val renderingCommands = mutableListOf<PrioritizedCommand>()
    // Per object the order is lines, vertex dots, optional measurements, then images, all after
    // the wall commands.
    objects.forEach { obj ->
      renderingCommands.addAll(segmentRenderer.drawLines(renderingFloorPlan, obj, drawingDelegate, 0))
      renderingCommands.addAll(obstacleVertexRenderer.createDots(renderingFloorPlan, obj, drawingDelegate, 0))
      // Same condition and arguments as createMeasurementsCommands.
      if (obj.hasActiveLines || shouldRenderMeasurements) {
        renderingCommands.addAll(measurementsRenderer.createDimensions(renderingFloorPlan, obj, drawingDelegate, 4))
        renderingCommands.addAll(externalMeasurementsRenderer.createDimensions(renderingFloorPlan, obj, drawingDelegate, 5))
      }
      renderingCommands.addAll(imagesRenderer.render(renderingFloorPlan, obj, drawingDelegate, 2))
    }
    return renderingCommands
  }
}
