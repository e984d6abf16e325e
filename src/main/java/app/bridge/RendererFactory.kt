/*
 * Builds views and plan-object models from one RendererFacade created per factory, whose scale
 * comes from the device context.
 */
package app.bridge

import app.floorplan3.RoomType
import app.floorplan4.FloorPlanElementType
import app.floorplan5.PlanObjectTypeCollection
import app.floorplan5.PlanObjectTypeModel
import app.injected.ActionRunner
import app.injected.EventDispatcher
import app.injected.LabelProvider
import app.injected.MeasurementFormatter
import app.view2.PlanView
import app.view2.ScreenNavigator
import app.view2.ViewFactory
import floorplan.drawing.RendererFacade
import platform.AppContext
import kotlin.time.ExperimentalTime

class RendererFactory(deviceService: AppContext) : ViewFactory {
    /**
     * Created once in the constructor and shared by every navigator, model and renderer this
     * factory produces.
     */
    private val rendererEngine: RendererFacade = RendererFacade(
        drawingCanvasUnitToPointRatio = deviceService.scale,
        rendererAnalyticsService = EventDispatcher(),
        rendererFormattingService = MeasurementFormatter(),
        vibrationService = ActionRunner(),
        i18nService = LabelProvider()
    )

    @OptIn(ExperimentalTime::class)
    override fun createNavigator(): ScreenNavigator {
        // The tutorial presenter is driven by the engine's mode state for the "MOBILE" key.
        return TutorialPresenter(rendererEngine.getModeState("MOBILE"))
    }

    override fun createObjectTypeModel(
        roomType: RoomType,
        objectType: FloorPlanElementType.ObjectType
    ) : PlanObjectTypeModel? {
        // Returns null when the engine yields no object for the room and object type. Otherwise
        // the engine model is converted to the app type.
        return rendererEngine.createObject(roomType.toCommon(), objectType.toCommon())?.toCore()
    }

    override fun createObjectTypeCollection(roomType: RoomType): PlanObjectTypeCollection? {
        return rendererEngine.createRoomPlan(roomType.toCommon())?.toCore()
    }

    override fun createRenderer(): PlanView {
        // Each call wraps whatever renderer the engine returns in a new adapter. The adapter is
        // stateless, so several adapters over one editor behave alike.
        return EditorRendererAdapter(rendererEngine.getRenderer())
    }
}
