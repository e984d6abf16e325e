/*
 * Drives the two add-object presenters against a catalogue built on the real RendererFacade. The
 * catalogue is reached through FaqRepository and a ServiceRegistry that binds it as the
 * ViewFactory. Stub services return plain strings, so labels come out key-like and measurements as
 * their numeric text. The first test opens step 1 with AddObjectPresenter2 for a heatable bathroom
 * floor, taps a door and a shower, and checks which listener call each one made. The second opens
 * step 2 for a shower, types 150 and 80 into the size fields, taps add, and reads the metres from
 * the route shown.
 */
package app.editplan

import android.app.Application
import app.analytics.AnalyticsTracker
import app.analytics.Event
import app.analytics.ScreenName
import app.bridge.toCommon
import app.bridge.toCore
import app.button.ButtonControl
import app.data.BaseProvider
import app.data.BaseProviderInjector
import app.data.provider.ProductsProvider
import app.data.provider.ProductsProviderInjector
import app.data.provider.SummaryProvider
import app.data.provider.SummaryProviderInjector
import app.di2.ServiceRegistry
import app.drawing2.PlanObjectType
import app.faq.FaqRepository
import app.floorplan3.RoomType
import app.floorplan4.FloorPlanElementType
import app.floorplan4.FloorType
import app.floorplan4.PlanAttributesValue
import app.floorplan5.PlanObjectTypeCollection
import app.floorplan5.PlanObjectTypeModel
import app.localization2.Localizer
import app.localization2.TranslationKey
import app.navigation.NavigationLinks
import app.plan.MeasurementSystem2
import app.profile.UserType
import app.ui3.ResultStatus
import app.view2.PlanView
import app.view2.ScreenNavigator
import app.view2.ViewFactory
import floorplan.drawing.RendererFacade
import net.soltezo.Route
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
 * Adding an object to a plan, over the 2D engine's object catalogue. Step 1 lists the room's object
 * types: a fixed-size one is added at once, the others open step 2, where the preset sizes and a
 * custom size typed in centimetres both come back to the editor in metres.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddObjectTest {

    /** The object catalogue of the 2D engine, as the app's ViewFactory (RendererFactory) serves it. */
    private val catalogue = object : ViewFactory {
        // The scale is 1f, and each service gets a stub. Analytics and vibration do nothing,
        // formatting prints the number unchanged, and I18n returns the enum's name with the locale
        // "en".
        val facade = RendererFacade(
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

        // Asking for a navigator or a renderer throws, so a test fails at once if the add-object
        // flow reaches either one.
        override fun createNavigator(): ScreenNavigator = throw UnsupportedOperationException()
        // Both lookups convert the room and object types with toCommon, ask the facade, and
        // convert the answer back with toCore. A null from the facade passes through as null.
        override fun createObjectTypeModel(roomType: RoomType, objectType: FloorPlanElementType.ObjectType): PlanObjectTypeModel? =
            facade.createObject(roomType.toCommon(), objectType.toCommon())?.toCore()
        override fun createObjectTypeCollection(roomType: RoomType): PlanObjectTypeCollection? =
            facade.createRoomPlan(roomType.toCommon())?.toCore()
        override fun createRenderer(): PlanView = throw UnsupportedOperationException()
    }

    /**
     * Registers injectors for the three providers. The ViewFactory instance is bound separately,
     * in repository.
     */
    private class Registry : ServiceRegistry() {
        override fun configure() {
            registerInjector(ProductsProvider::class.java, ProductsProviderInjector(this))
            registerInjector(SummaryProvider::class.java, SummaryProviderInjector(this))
            registerInjector(BaseProvider::class.java, BaseProviderInjector(this))
        }
    }

    private val localizer = object : Localizer {
        override fun getLocale() = "en"
        override fun setLocale(locale: String) = Unit
        // Both lookup paths return the key's own text, so translated labels equal the keys.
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
     * Records each route passed to onShow, which is where the add step delivers the new object's
     * size.
     */
    private class Screen : AddObjectView {
        val shown = mutableListOf<Route>()
        override fun onShow(route: Route) { shown.add(route) }
        override fun onHide(route: Route) = Unit
        override fun onResume2(route: Route) = Unit
        override fun onNavigate(route: Route) = Unit
        override fun onPause2(route: Route) = Unit
        override fun onDestroy2(route: Route) = Unit
        override fun onCommand(statusCode: ResultStatus, command: String, data: String) = Unit
    }

    /**
     * onShow and onStateChanged are recorded separately, so a test can tell an object added at
     * once from one sent on to the size step.
     */
    private class CategoryScreen : HeatOptionsListener {
        val shown = mutableListOf<Route>()
        val next = mutableListOf<Route>()
        override fun onStateChanged(result: Route) { next.add(result) }
        override fun onShow(route: Route) { shown.add(route) }
        override fun onHide(route: Route) = Unit
        override fun onResume2(route: Route) = Unit
        override fun onNavigate(route: Route) = Unit
        override fun onPause2(route: Route) = Unit
        override fun onDestroy2(route: Route) = Unit
        override fun onCommand(statusCode: ResultStatus, command: String, data: String) = Unit
    }

    /**
     * A heatable floor attributes value, passed into both dialog links.
     */
    private val floor = PlanAttributesValue.builder().floorPlanType(FloorType.FLOOR).heatable(true).build()

    /**
     * Each call builds a fresh registry and repository with the catalogue bound as the
     * ViewFactory.
     */
    private fun repository() = FaqRepository(Registry().apply { bindInstance(ViewFactory::class.java, catalogue) })

    @Test
    fun aDoorIsAddedAtOnceWhileAShowerOpensTheSizeStep() {
        val screen = CategoryScreen()
        val presenter = AddObjectPresenter2(tracker, localizer, repository())
        // The screen is handed to validate before setArguments, the same order showerStep uses.
        presenter.validate(screen)
        presenter.setArguments(NavigationLinks.addObjectTypeDialogLink(MeasurementSystem2.METRIC, RoomType.BATHROOM, floor))
        // Items are keyed by their label text, which the stubs leave as key-like names such as
        // PLAN_OBJECT_TYPE_DOOR.
        val items = presenter.objectCategories.associateBy { it.name.text }

        items.getValue("PLAN_OBJECT_TYPE_DOOR").tap.perform()
        items.getValue("PLAN_OBJECT_TYPE_SHOWER").tap.perform()

        // The door arrives through onShow with objectType DOOR. The shower instead triggers
        // onStateChanged with addObjectTypeId SHOWER, and single also proves each call happened
        // exactly once.
        assertEquals("DOOR", screen.shown.single().getParam("objectType"))
        assertEquals("SHOWER", screen.next.single().getParam("addObjectTypeId"))
    }

    private fun showerStep(screen: Screen): AddObjectPresenter {
        val presenter = AddObjectPresenter(tracker, localizer, repository())
        presenter.validate(screen)
        presenter.setArguments(
            NavigationLinks.addObjectSpecDialogLink(
                MeasurementSystem2.METRIC, FloorPlanElementType.ObjectType.SHOWER, RoomType.BATHROOM, floor
            )
        )
        return presenter
    }

    /**
     * The add button is cast to ButtonControl to reach its tap action.
     */
    private fun AddObjectPresenter.tapAdd() = (dimensions.addObjectButton as ButtonControl).tap.perform()

    @Test
    fun aTypedSizeInCentimetresIsAddedInMetres() {
        val screen = Screen()
        val presenter = showerStep(screen)

        // In metric the sizes are typed in centimetres: 150 must arrive as 1.5 m and 80 as 0.8 m.
        presenter.dimensions.widthMeasurementUnitTextField.textField.updateText("150")
        presenter.dimensions.lengthMeasurementUnitTextField.textField.updateText("80")
        presenter.tapAdd()

        val route = screen.shown.single()
        // Route params are strings, parsed here to compare within 1e-9.
        assertEquals(1.5, route.getParam("width").toDouble(), 1e-9)
        assertEquals(0.8, route.getParam("length").toDouble(), 1e-9)
    }
}
