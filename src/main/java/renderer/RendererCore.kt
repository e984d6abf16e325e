package renderer

import app.canvas.CanvasControllerImpl
import app.canvas.CanvasTransformer
import app.draw.FloorPlan2DController
import app.drawing3.ScaledDimensions
import app.floorplan.editor.DrawingPlanEditorImpl
import app.floorplan.state.FloorPlanStateCalculator
import app.floorplan2.DrawingFloorPlanConverter
import app.renderer.FloorPlan2DRendererFactory
import app.touch.DefaultTouchHandler
import com.dralanor.trikot.foundation.timers.MainThreadTimerFactory
import floorplan.drawing.PlanEditor
import tutorial.TutorialPresenter
import tutorial.TutorialView
import kotlin.time.ExperimentalTime

/**
 * Wires the 2D plan: the editor model with its undo history, touch handling, canvas fitting, the
 * conversion to a labelled rendering plan and the renderers, behind one [PlanEditor]; plus the
 * tutorial for a mode and the services the object catalogue reads.
 */
class RendererCore(
    drawingCanvasUnitToPointRatio: Float,
    private val rendererAnalyticsService: AnalyticsService,
    private val rendererFormattingService: FormattingService,
    private val vibrationService: VibrationService,
    private val i18nService: I18nService
) {
    private val dimensionsConfig = ScaledDimensions(drawingCanvasUnitToPointRatio)

    /**
     * One editor per core, built on first use.
     */
    val planEditor: PlanEditor by lazy {
        FloorPlan2DController(
            floorPlan2DRendererFactory = FloorPlan2DRendererFactory(dimensionsConfig),
            analyticsService = rendererAnalyticsService,
            touchHandler = DefaultTouchHandler(dimensionsConfig),
            drawingDataManager = DrawingPlanEditorImpl(),
            canvasManager = CanvasControllerImpl(CanvasTransformer()),
            floorPlanPreRenderer = DrawingFloorPlanConverter(rendererFormattingService),
            vibrationService = vibrationService,
            floorPlanStateBuilder = FloorPlanStateCalculator(),
            dimensionsConfig = dimensionsConfig
        )
    }

    /**
     * A new tutorial for the mode (for example "MOBILE") each call.
     */
    @ExperimentalTime
    fun getModeState(mode: String): TutorialView =
        TutorialPresenter(dimensionsConfig, vibrationService, MainThreadTimerFactory(), mode)

    val labels: I18nService
        get() = i18nService
}
