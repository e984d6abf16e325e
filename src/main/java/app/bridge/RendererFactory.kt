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

class RendererFactory(deviceService: AppContext) : ViewFactory {
    /**
     * One engine is built per factory, and every renderer, navigator and lookup from this factory
     * uses it.
     */
    private val rendererEngine: RendererFacade = RendererFacade(
        scale = deviceService.scale,
        eventDispatcher = EventDispatcher(),
        formatter = MeasurementFormatter(),
        actionRunner = ActionRunner(),
        labelProvider = LabelProvider()
    )

    override fun createRenderer2(): ScreenNavigator {
        // The mode key is always "MOBILE".
        return TutorialPresenter(rendererEngine.getModeState("MOBILE"))
    }

    override fun findObjectType(
        roomType: RoomType,
        objectType: FloorPlanElementType.ObjectType
    ) : PlanObjectTypeModel? {
        // Returns null when the engine has no object for this room type and kind.
        return rendererEngine.createObject(roomType.toEngineRoomType(), objectType.toEngineObjectKind())?.toPlanObjectTypeModel()
    }

    override fun findCategory(roomType: RoomType): PlanObjectTypeCollection? {
        return rendererEngine.createRoomPlan(roomType.toEngineRoomType())?.toPlanObjectTypeCollection()
    }

    override fun createRenderer(): PlanView {
        // Each call creates a new adapter around the engine's renderer.
        return EditorRendererAdapter(rendererEngine.renderer)
    }
}
