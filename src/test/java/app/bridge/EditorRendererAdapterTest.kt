package app.bridge

import android.app.Application
import app.drawing2.PlanObjectType
import app.drawing2.PlanObjectType2
import app.floorplan5.DrawingSize
import app.floorplan5.InteractionMode
import app.floorplan5.TutorialCallback
import floorplan.drawing.RendererFacade
import app.floorplan4.FloorPlanItem
import app.floorplan4.FloorPlanWrapperValue
import app.floorplan4.FloorType
import app.floorplan4.PlanAttributesValue
import app.plan.MeasurementSystem2
import app.view2.PlanView
import math.vector.AbstractVector2D
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import renderer.AnalyticsService
import renderer.FormattingService
import renderer.I18nService
import renderer.VibrationService

/**
 * The plan editor (FloorPlanEditorPresenter) saves on leaving only when the plan it reads back from
 * its PlanView differs from the plan it loaded; these run the app-side PlanView over the 2D engine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorRendererAdapterTest {

    private fun facade() = RendererFacade(
        1f,
        object : AnalyticsService {
            override fun track(event: analytics.events2.AnalyticsEvent) = Unit
        },
        object : FormattingService {
            override fun formatMeasurement(measurement: Double, measurementSystem: String) = "$measurement"
            override fun formatAngle(angle: Double) = "$angle"
        },
        object : VibrationService {
            override fun vibrate() = Unit
        },
        object : I18nService {
            override fun resolve(key: PlanObjectType) = key.name
            override fun localeCode() = "en"
        }
    )


    private fun room(width: Double, length: Double): FloorPlanItem = FloorPlanItem.create(
        listOf(
            AbstractVector2D.of(0.0, 0.0), AbstractVector2D.of(width, 0.0),
            AbstractVector2D.of(width, length), AbstractVector2D.of(0.0, length)
        ),
        MeasurementSystem2.METRIC,
        PlanAttributesValue.builder().floorPlanType(FloorType.FLOOR).heatable(true).build()
    )

    private fun PlanView.load(item: FloorPlanItem) = setFloorPlan(
        FloorPlanWrapperValue.builder().floorPlan(item).measurementSystem(MeasurementSystem2.METRIC).build()
    )

    @Test
    fun anAddedObjectIsAChangeUntilItIsUndone() {
        val facade = facade()
        val view = EditorRendererAdapter(facade.getRenderer())
        val plan = room(4.0, 3.0)
        view.setInteractionMode(InteractionMode.INTERACTIVE)
        view.load(plan)
        // The add-object step's model, as RendererFactory.createObjectTypeModel hands it to the editor.
        val shower = facade.createObject("bathroom", PlanObjectType2.SHOWER)!!.toCore()
        var added = 0

        view.showObjectType(shower, DrawingSize.builder().withWidth(0.9).withHeight(0.9).build(), object : TutorialCallback {
            override fun onStepComplete() { added++ }
            override fun onHoleTapped(holeIndex: Int?) = Unit
        })

        assertEquals(1, added)
        assertNotEquals(plan, view.floorPlan)

        view.undo()

        assertEquals(plan, view.floorPlan)
    }
}
