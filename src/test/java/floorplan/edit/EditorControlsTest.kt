package floorplan.edit

import android.app.Application
import app.analytics.AnalyticsTracker
import app.analytics.Event
import app.analytics.ScreenName
import app.bridge.EditorRendererAdapter
import app.bridge.toCore
import app.button.ButtonControl
import app.content.EventSink
import app.drawing2.PlanObjectType
import app.drawing2.PlanObjectType2
import app.floorplan4.FloorPlanItem
import app.floorplan4.FloorPlanWrapperValue
import app.floorplan4.FloorType
import app.floorplan4.PlanAttributesValue
import app.floorplan5.DrawingSize
import app.floorplan5.InteractionMode
import app.floorplan5.TutorialCallback
import app.localization2.Localizer
import app.localization2.TranslationKey
import app.operation.PrioritizedRunnable
import app.plan.HeatOptionsImpl
import app.plan.MeasurementSystem2
import app.profile.UserType
import floorplan.drawing.RendererFacade
import math.vector.AbstractVector2D
import platform.LoadingListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import renderer.AnalyticsService
import renderer.FormattingService
import renderer.I18nService
import renderer.VibrationService

/**
 * The plan editor's controls over the editor's PlanView (the 2D engine behind EditorRendererAdapter):
 * the bottom bar follows the selection and the undo history, the rotation slider turns the
 * selected object.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorControlsTest {

    private val facade = RendererFacade(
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

    private val localizer = object : Localizer {
        override fun getLocale() = "en"
        override fun setLocale(locale: String) = Unit
        override fun lookup(locale: String, translationKey: TranslationKey, vararg delimiterValues: Any?) = translationKey.toString()
        override fun translate(translationKey: TranslationKey, vararg delimiterValues: Any?) = translationKey.toString()
        override fun getAvailableLocales() = setOf("en")
    }

    private val tracker = object : AnalyticsTracker {
        override fun trackEvent(event: Event) = Unit
        override fun trackView(itemTapped: ScreenName) = Unit
        override fun trackCommand(userType: UserType) = Unit
    }

    private val sink = object : EventSink {
        override fun isSerial() = true
        override fun submit2(task: PrioritizedRunnable) = task.run()
    }

    private fun room(): FloorPlanItem = FloorPlanItem.create(
        listOf(
            AbstractVector2D.of(0.0, 0.0), AbstractVector2D.of(4.0, 0.0),
            AbstractVector2D.of(4.0, 3.0), AbstractVector2D.of(0.0, 3.0)
        ),
        MeasurementSystem2.METRIC,
        PlanAttributesValue.builder().floorPlanType(FloorType.FLOOR).heatable(true).build()
    )

    private fun addShower(planView: EditorRendererAdapter) {
        val shower = facade.createObject("bathroom", PlanObjectType2.SHOWER)!!.toCore()
        planView.showObjectType(shower, DrawingSize.builder().withWidth(0.9).withHeight(0.9).build(), object : TutorialCallback {
            override fun onStepComplete() = Unit
            override fun onHoleTapped(holeIndex: Int?) = Unit
        })
    }

    private fun editor(): EditorRendererAdapter {
        val planView = EditorRendererAdapter(facade.getRenderer())
        planView.setInteractionMode(InteractionMode.INTERACTIVE)
        planView.setFloorPlan(FloorPlanWrapperValue.builder().floorPlan(room()).measurementSystem(MeasurementSystem2.METRIC).build())
        return planView
    }

    @Test
    fun addingAnObjectEnablesUndo() {
        val planView = EditorRendererAdapter(facade.getRenderer())
        planView.setInteractionMode(InteractionMode.INTERACTIVE)
        val bar = FloorPlanEditPresenter(localizer, tracker, sink)
        bar.setArguments(planView)
        planView.setFloorPlan(FloorPlanWrapperValue.builder().floorPlan(room()).measurementSystem(MeasurementSystem2.METRIC).build())

        val first = bar.actionButton1 as ButtonControl
        val undo = bar.actionButton4 as ButtonControl
        assertEquals("EDIT_PLAN_ADD_OBJECT", first.title)
        assertTrue(first.isEnabled)
        assertEquals("EDIT_PLAN_UNDO", undo.title)
        assertFalse(undo.isEnabled)

        addShower(planView)

        assertTrue(undo.isEnabled)
    }

    @Test
    fun theSliderRotatesTheAddedObjectWithinPlusOrMinus180Degrees() {
        val planView = editor()
        addShower(planView)
        val retries = mutableListOf<String>()
        val rotation = DegreesPresenter(planView, localizer, tracker, object : LoadingListener {
            override fun onShow() = Unit
            override fun onHide() = Unit
            override fun onRetry() { retries.add("retry") }
            override fun onError() = Unit
        })
        rotation.refresh()
        assertEquals(0, planView.rotation)

        rotation.slider.value = 90
        assertEquals(90, planView.rotation)

        rotation.slider.value = 200
        assertEquals(180, planView.rotation)
        assertEquals(emptyList<String>(), retries)
    }

    @Test
    fun heatOptionsSavedFromTheDialogReachTheSelectedObject() {
        val planView = editor()
        addShower(planView)
        // The catalogue's shower on a heatable floor starts heated.
        assertEquals(true, planView.floorPlan!!.elements.single().isHeated)

        // What the editor does with the heat options dialog's result (FloorPlanEditorPresenter.updateHeatOptions).
        planView.setHeatOptions(HeatOptionsImpl.builder().setClearance(0.05).setHeated(false).setTiled(true).build())

        val shower = planView.floorPlan!!.elements.single()
        assertEquals(false, shower.isHeated)
        assertEquals(true, shower.isTiled)
    }
}
