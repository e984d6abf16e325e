/*
 * Tests the related documents view model on a real RecommendedDocumentsRepository fed by fake
 * project and product repositories. Data flows from the project id to its recommended products,
 * and from each product code to its downloads. The project fake answers only for "p1". The product
 * fake serves the downloads map, or an error when failing. Keys translate to their own names, so
 * titles compare as plain strings. Each test builds the screen and reads content.elements
 * immediately.
 */
package com.solvodex.app.common.project.relatedcontent.viewmodel

import android.app.Application
import app.project.bridge.ProductRepository
import app.project.bridge.ProjectRepository
import app.resource.Resource
import com.solvodex.app.common.model.KtProductDownload
import com.solvodex.app.common.model.KtProductDownloadFile
import com.solvodex.app.common.model.KtProductDownloads
import com.solvodex.app.common.model.KtProductEntry
import com.solvodex.app.common.model.KtProductEntryBaseProduct
import documents.RecommendedDocumentsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import localization.Localizer
import localization.LocalizedKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import relatedcontent.ProjectRelatedDocumentsListener
import support.DelegatingFlow

/**
 * The project's related documents screen: the documents of its recommended products, one section
 * per download category, each document once; a tap opens the document's url; a failed lookup
 * shows the error row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectRelatedDocumentsViewModelTest {

    /**
     * content is read straight after construction, so the tests rely on Unconfined finishing the
     * lookups in the calling thread.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Collects each url passed to navigateToDocument.
     */
    private val opened = mutableListOf<String>()
    private var closed = 0

    private val listener = object : ProjectRelatedDocumentsListener {
        override fun close() { closed++ }
        override fun navigateToDocument(url: String) { opened.add(url) }
    }

    /** Hands back each key's name. */
    private val keys = object : Localizer {
        // A title therefore equals its key's name, for example
        // "PRODUCT_DETAILS_DOWNLOADS_BROCHURES_SECTION_TITLE".
        override fun translate(key: LocalizedKey, vararg args: Any?): String = key.toString()
    }

    /**
     * A null code gives an entry with no base product.
     */
    private fun entry(code: String?) = KtProductEntry(1, false, null, specifications = emptyList(),
        baseProduct = code?.let { KtProductEntryBaseProduct(it) })

    private fun file(name: String?, url: String?) = KtProductDownloadFile(name, url)

    /**
     * Downloads by product code. Both products fill the second list with brochures, and both point
     * to kit.pdf. Thermostat's fourth list holds only a file with no url, and no section appears
     * for it.
     */
    private val downloads = mapOf(
        "floor-mat" to KtProductDownloads(null, listOf(file("Mat brochure", "https://docs/mat.pdf"), file(null, "https://docs/kit.pdf")),
            null, null, listOf(file("Warranty", "https://docs/warranty.pdf"))),
        "thermostat" to KtProductDownloads(emptyList(), listOf(file("Kit brochure", "https://docs/kit.pdf")),
            emptyList(), listOf(file("No link", null)), null),
    )

    private fun projects(recommended: List<KtProductEntry>) = object : ProjectRepository {
        // Hands back the list only for "p1" and null for any other id. The screen's navigation
        // data uses "p1".
        override suspend fun getRecommendedProducts(projectId: String) = recommended.takeIf { projectId == "p1" }
        override suspend fun getProject(projectId: String) = TODO()
        override suspend fun getEstimator(projectId: String, estimatorToken: String?) = TODO()
        override suspend fun getEstimatorToken(projectId: String) = TODO()
        override suspend fun saveRecommendedProducts(projectId: String, recommendedProducts: List<KtProductEntry>) = TODO()
        override suspend fun saveEstimatorToken(projectId: String, estimatorToken: String) = TODO()
        override suspend fun deleteProject2(projectId: String) = TODO()
        override suspend fun renameProject2(projectId: String, projectName: String) = TODO()
    }

    /**
     * Each lookup emits one resource. When failing, it is an error wrapping an
     * IllegalStateException. Otherwise it is a success wrapping the map's entry, which is null for
     * an unknown code.
     */
    private fun products(failing: Boolean = false) = object : ProductRepository {
        override fun getProductDownload(productId: String): DelegatingFlow<Resource<KtProductDownload?, Throwable>> =
            DelegatingFlow(flowOf(
                if (failing) Resource.error(IllegalStateException("offline"), null)
                else Resource.success(KtProductDownload(downloads[productId]))))
        override fun getProduct(productId: String) = TODO()
        override fun getProductVariants(productId: String, productTypeCode: String) = TODO()
    }

    /**
     * Builds the screen for project "p1" with the given recommended entries.
     */
    private fun screen(recommended: List<KtProductEntry>, failing: Boolean = false) = ProjectRelatedDocumentsViewModelImpl(
        RecommendedDocumentsRepository(projects(recommended), products(failing)),
        ProjectRelatedContentNavigationData("p1"), listener, keys, scope)

    @After
    fun tearDown() {
        scope.cancel()
    }

    @Test
    fun showsOneSectionPerCategoryWithEachDocumentOnceAndATapOpensItsUrl() {
        // Floor-mat appears twice and one entry has no base product. Neither adds rows: only the
        // two codes' documents show up.
        val screen = screen(listOf(entry("floor-mat"), entry("thermostat"), entry("floor-mat"), entry(null)))

        val sections = screen.content.elements.map { it as ProjectRelatedContent.DocumentsContent }
        assertEquals(listOf("BROCHURES", "WARRANTIES"), sections.map { it.identifier })
        assertEquals("PRODUCT_DETAILS_DOWNLOADS_BROCHURES_SECTION_TITLE", sections[0].title.text)
        // Floor-mat's nameless kit.pdf comes first and shows its url as its text. Thermostat's
        // "Kit brochure", with the same url, is not listed again.
        assertEquals(listOf("Mat brochure", "https://docs/kit.pdf"), sections[0].items.map { it.content.text })

        // The second brochure row opens kit.pdf through the listener.
        sections[0].items[1].actionBlock()
        assertEquals(listOf("https://docs/kit.pdf"), opened)
    }

    @Test
    fun aFailedLookupShowsTheErrorRow() {
        val screen = screen(listOf(entry("floor-mat")), failing = true)

        val rows = screen.content.elements
        // With a failing lookup, a single ErrorContent row stands in place of the sections.
        assertEquals(1, rows.size)
        assertTrue(rows[0] is ProjectRelatedContent.ErrorContent)
    }
}
