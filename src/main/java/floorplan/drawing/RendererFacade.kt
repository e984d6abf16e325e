/*
 * Wraps a single RendererCore built from the constructor's scale ratio and services. It exposes
 * that core's plan editor and tutorial mode state. Its two lookups query PlanObjectFactory with
 * floor-type PlanAttributes and the core's labels, and both return nullable results.
 */
package floorplan.drawing

import app.drawing2.PlanAttributes
import app.drawing2.PlanObjectDefinition
import app.drawing2.PlanObjectType2
import app.drawing2.PlanType
import app.drawing2.ObjectTypeListModel
import app.garreza.PlanObjectFactory
import kotlin.time.ExperimentalTime
import renderer.AnalyticsService
import renderer.FormattingService
import renderer.I18nService
import renderer.RendererCore
import renderer.VibrationService
import tutorial.TutorialView

/**
 * Facade to encapsulate access to the core renderer
 */
open class RendererFacade(
    drawingCanvasUnitToPointRatio: Float,
    rendererAnalyticsService: AnalyticsService,
    rendererFormattingService: FormattingService,
    vibrationService: VibrationService,
    i18nService: I18nService
) {
    /**
     * Every method below reads from this one instance, so they all share its labels.
     */
    private val renderer = RendererCore(
        drawingCanvasUnitToPointRatio = drawingCanvasUnitToPointRatio,
        rendererAnalyticsService = rendererAnalyticsService,
        rendererFormattingService = rendererFormattingService,
        vibrationService = vibrationService,
        i18nService = i18nService
    )

    fun getRenderer(): PlanEditor {
        return renderer.planEditor
    }

    @ExperimentalTime
    fun getModeState(mode: String): TutorialView {
        return renderer.getModeState(mode)
    }

    fun createObject(
        roomType: String,
        objectType: PlanObjectType2
    ): PlanObjectDefinition? {
        // Always passes PlanType.FLOOR, so the lookup uses floor attributes whatever roomType is
        // given.
        return PlanObjectFactory.findObject(
            objectType,
            roomType,
            PlanAttributes(PlanType.FLOOR),
            renderer.labels
        )
    }

    /**
     * Builds the room template the same way createObject finds objects, with the same attributes
     * and labels.
     */
    fun createRoomPlan(roomType: String): ObjectTypeListModel? {
        return PlanObjectFactory.templateFor(
            roomType,
            PlanAttributes(PlanType.FLOOR),
            renderer.labels
        )
    }
}
