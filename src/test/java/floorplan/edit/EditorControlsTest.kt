/*
 * Sets up a renderer facade with no-op analytics and vibration services and plain formatting. It
 * loads a 4 by 3 metric room into the editor adapter in interactive mode, places a shower, and
 * drives the rotation presenter's slider. Slider values should set the adapter's rotation
 * directly, with values past 180 held at 180, and the loading listener should never be asked to
 * retry. The localizer and tracker answer with the key text or nothing, so the presenter runs
 * without translations or analytics.
 */
package floorplan.edit

import android.app.Application
import app.analytics.AnalyticsTracker
import app.analytics.Event
import app.analytics.ScreenName
import app.bridge.EditorRendererAdapter
import app.bridge.toCore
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
import app.plan.MeasurementSystem2
import app.profile.UserType
import floorplan.drawing.RendererFacade
import math.vector.AbstractVector2D
import platform.LoadingListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import renderer.AnalyticsService
import renderer.FormattingService
import renderer.I18nService
import renderer.VibrationService

/**
 * The plan editor's rotation slider over the editor's PlanView (the 2D engine behind
 * EditorRendererAdapter) turns the selected object within plus or minus 180 degrees.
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
            // Measurements and angles are formatted with plain string templates, so any label
            // built from them does not depend on locale formatting.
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
        // Both lookup and translate return the key's own text and ignore any delimiter values.
        override fun lookup(locale: String, translationKey: TranslationKey, vararg delimiterValues: Any?) = translationKey.toString()
        override fun translate(translationKey: TranslationKey, vararg delimiterValues: Any?) = translationKey.toString()
        override fun getAvailableLocales() = setOf("en")
    }

    private val tracker = object : AnalyticsTracker {
        override fun trackEvent(event: Event) = Unit
        override fun trackView(itemTapped: ScreenName) = Unit
        override fun trackCommand(userType: UserType) = Unit
    }

    /**
     * Four corners in order give a closed 4 by 3 rectangle; the room is a heatable floor in metric
     * units.
     */
    private fun room(): FloorPlanItem = FloorPlanItem.create(
        listOf(
            AbstractVector2D.of(0.0, 0.0), AbstractVector2D.of(4.0, 0.0),
            AbstractVector2D.of(4.0, 3.0), AbstractVector2D.of(0.0, 3.0)
        ),
        MeasurementSystem2.METRIC,
        PlanAttributesValue.builder().floorPlanType(FloorType.FLOOR).heatable(true).build()
    )

    private fun addShower(planView: EditorRendererAdapter) {
        // The non-null assertion makes the test fail at once if the facade returns no object for
        // the "bathroom" argument and shower type.
        val shower = facade.createObject("bathroom", PlanObjectType2.SHOWER)!!.toCore()
        planView.showObjectType(shower, DrawingSize.builder().withWidth(0.9).withHeight(0.9).build(), object : TutorialCallback {
            override fun onStepComplete() = Unit
            override fun onHoleTapped(holeIndex: Int?) = Unit
        })
    }

    /**
     * Builds an adapter over the facade's renderer, switches it to interactive mode, then loads
     * the room wrapped with a metric measurement system.
     */
    private fun editor(): EditorRendererAdapter {
        val planView = EditorRendererAdapter(facade.getRenderer())
        planView.setInteractionMode(InteractionMode.INTERACTIVE)
        planView.setFloorPlan(FloorPlanWrapperValue.builder().floorPlan(room()).measurementSystem(MeasurementSystem2.METRIC).build())
        return planView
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
        // refresh runs before the slider is touched; the freshly placed shower is then expected to
        // read a rotation of 0.
        rotation.refresh()
        assertEquals(0, planView.rotation)

        rotation.slider.value = 90
        assertEquals(90, planView.rotation)

        // 200 is past the upper bound, so the expected rotation is 180, not 200 or an equivalent
        // -160.
        rotation.slider.value = 200
        assertEquals(180, planView.rotation)
        assertEquals(emptyList<String>(), retries)
    }
}
