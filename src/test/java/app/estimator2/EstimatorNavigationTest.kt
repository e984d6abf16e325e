/*
 * Drives EstimatorApiClient directly against EstimatorBackend's server and turns each returned
 * state into a screen question with buildStep, given a ProductRepository. The first test answers
 * the shower kind and dimensions, then reloads earlier steps by code. It checks the selected
 * choice, the order of the summary and the stored floor size. The second test answers the thin-set
 * estimator with a fixed mortar variant list and checks the selected variant, its facet labels and
 * the calculated quantity. Every call passes the token from loadState, so all steps act on one
 * estimator.
 */
package app.estimator2

import app.estimator.EstimatorBackend
import app.project.bridge.ProductRepository
import app.project.model.EstimatorType
import app.resource.Resource
import com.solvodex.app.common.estimator.model.AnswerMeasurementSystem
import com.solvodex.app.common.estimator.model.AnswerSurface
import com.solvodex.app.common.estimator.model.AnswerSurfaceCode
import com.solvodex.app.common.estimator.model.EstimatorAnswer
import com.solvodex.app.common.model.KtEntry
import com.solvodex.app.common.model.KtFacets
import com.solvodex.app.common.model.KtProductType
import com.solvodex.app.common.model.KtProductVariants
import com.solvodex.app.common.model.KtProductVariantsWithType
import com.solvodex.app.common.model.KtVariant
import com.solvodex.app.renderer.model.MeasurementSystem
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.DelegatingFlow

/**
 * The estimator's question flow through the app's v3 client and state mapper, against the
 * backend stand-in: a given answer comes back selected, a chosen article number as the selected
 * variant. (The first questions and Next are the view model's flow test.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EstimatorNavigationTest {

    private val backend = EstimatorBackend()
    private val api = backend.api
    private val noProducts = EstimatorBackend.noProducts

    @After
    fun stop() = backend.stop()

    @Test
    fun goingBackShowsTheGivenAnswers() = runBlocking {
        // loadState starts a new shower estimator, and its token ties the later submit and load
        // calls together.
        val first = api.loadState(EstimatorType.SHOWER)

        // a custom shower skips the kit size and asks for the walls
        val next = api.submitAnswer(EstimatorType.SHOWER, first.token, "shower-kind", EstimatorAnswer.SingleChoice("custom"))
        val dimensions = next.buildStep(noProducts) as Question.Dimensions
        assertEquals(SurfaceKind.SHOWER, dimensions.type)
        // Each of the two surfaces offered for a custom shower needs at least one entry.
        assertEquals(listOf(1, 1), dimensions.surfaces.map { it.minimumQuantity })

        api.submitAnswer(
            EstimatorType.SHOWER, first.token, "shower-dimensions",
            EstimatorAnswer.Dimensions(
                AnswerMeasurementSystem(MeasurementSystem.IMPERIAL),
                listOf(AnswerSurface(surfaceType = AnswerSurfaceCode("FLOOR"), length = 5.0, width = 4.0))
            )
        )
        // going back shows the given answer selected, and the summary lists both answers
        val back = api.loadStep(EstimatorType.SHOWER, first.token, "shower-kind")
        val again = back.buildStep(noProducts) as Question.Single
        // After the custom answer, only the second of the two choices may be selected.
        assertEquals(listOf(false, true), again.choices.map { it.isSelected })
        assertEquals(listOf("shower-kind", "shower-dimensions"), back.summary.summaryItem.map { it.stepCode })

        val dimensionsAgain = api.loadStep(EstimatorType.SHOWER, first.token, "shower-dimensions").buildStep(noProducts) as Question.Dimensions
        // The floor was given as 5 by 4 in imperial units. The reloaded item's length times width
        // must be 20 within 0.001, which checks the area without fixing which side is the length.
        assertEquals(20.0, dimensionsAgain.initialItems.single().length!! * dimensionsAgain.initialItems.single().width!!, 0.001)
    }

    @Test
    fun aChosenArticleNumberComesBackAsTheSelectedVariant() = runBlocking {
        // the mortar's variants as the product repository gives them
        fun item(art: String, color: String, name: String) = KtVariant(listOf(
            KtEntry("artNR", art), KtEntry("colorCode", color), KtEntry("colorCodeDisplayName", name), KtEntry("colorCodeCode", color.lowercase())))
        val variants = KtProductVariants(
            facets = KtFacets(listOf(KtEntry("colorCode", "Color"))),
            variantItems = listOf(item("TS-GREY", "GREY", "Grey"), item("TS-WHITE", "WHITE", "White"))
        )
        // Delegates to noProducts, so only getProductVariants answers. It returns the two-variant
        // list for any product, wrapped in a one-value flow.
        val mortar = object : ProductRepository by noProducts {
            override fun getProductVariants(productId: String, productTypeCode: String): DelegatingFlow<Resource<KtProductVariantsWithType?, Throwable>> =
                DelegatingFlow(flowOf(Resource.success(KtProductVariantsWithType(KtProductType(productTypeCode), variants))))
        }
        val first = api.loadState(EstimatorType.THIN_SET)
        api.submitAnswer(EstimatorType.THIN_SET, first.token, "thin-set-estimator-dimensions",
            EstimatorAnswer.Dimensions(AnswerMeasurementSystem(MeasurementSystem.IMPERIAL),
                listOf(AnswerSurface(surfaceType = AnswerSurfaceCode("FLOOR"), surfaceTile = AnswerSurfaceCode("LARGE_TILE"), measuredArea = 100.0))))
        api.submitAnswer(EstimatorType.THIN_SET, first.token, "thin-set-color", EstimatorAnswer.SingleChoiceWithSku("mortar", "TS-WHITE"))

        // Reloading the colour step after the SKU answer must come back with the choice marked
        // selected.
        val question = api.loadStep(EstimatorType.THIN_SET, first.token, "thin-set-color").buildStep(mortar) as Question.SingleWithSku
        val choice = question.choices.single()
        assertTrue(choice.baseContent.isSelected)
        // the label shows the facet name and the first variant's value
        assertEquals("Color" to "Grey", choice.staticSpecifications.single().let { it.label to it.value })
        assertEquals(listOf("Grey" to false, "White" to true),
            choice.dynamicSpecifications.single().specifications.map { it.label to it.isSelected })

        // large tiles take 30 sq ft a bag: 100 sq ft = 4 bags of the chosen colour
        val entries = api.loadCalculation(EstimatorType.THIN_SET, first.token, "p", "s").entries
        // Compares by variant code and quantity, so an entry for the other colour or with no
        // variant would fail.
        assertEquals(listOf("TS-WHITE" to 4), entries.map { it.variant?.code to it.quantity })
    }
}
