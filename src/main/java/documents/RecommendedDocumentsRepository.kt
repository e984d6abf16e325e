/*
 * Turns a project's recommended products into document sections, emitted as one pending state
 * followed by a single success or failure; each distinct base product code is looked up once and
 * its download files are regrouped by category.
 */
package documents

import app.project.bridge.ProductRepository
import app.project.bridge.ProjectRepository
import app.resource.Resource
import com.solvodex.app.common.model.KtProductDownloadFile
import com.solvodex.app.common.model.KtProductDownloads
import flowresult.successValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import support.failure
import support.success

/**
 * The documents of a project's recommended products, gathered the way RecommendedProductsRepository
 * gathers their videos: one section per download category, each document listed once.
 */
class RecommendedDocumentsRepository(
    private val projectBridge: ProjectRepository,
    private val providerBridge: ProductRepository,
) : ProjectRelatedDocumentsUseCase {

    override fun load(projectId: String): Flow<Resource<List<DocumentViewData>, Throwable>> = flow {
        emit(Resource.pending())
        emit(
            try {
                val productCodes = projectBridge.getRecommendedProducts(projectId).orEmpty()
                    .mapNotNull { it.baseProduct?.code }
                    .distinct()
                // first() suspends until successValues() gives a value; a null downloads field
                // drops the product, and if that flow ends with none, first() throws and the whole
                // load fails.
                val downloads = productCodes.mapNotNull { productCode ->
                    providerBridge.getProductDownload(productCode).successValues().first()?.downloads
                }
                // Sections keep the enum's order and empty ones are dropped; for example two
                // products listing the same datasheet url give one DATASHEETS link, titled by the
                // first file's name or, without one, by the url.
                success(
                    DocumentCategory.values().map { category ->
                        DocumentViewData(
                            category = category,
                            links = downloads
                                .flatMap { it.filesOf(category).orEmpty() }
                                .filter { it.url != null }
                                .distinctBy { it.url }
                                .map { DocumentViewData.Link(text = it.fileName ?: it.url.orEmpty(), identifier = it.url.orEmpty()) },
                        )
                    }.filter { it.links.isNotEmpty() },
                )
            } catch (e: Throwable) {
                // Any exception from either bridge becomes one failure emission instead of ending
                // the flow with an error.
                failure(e)
            }
        )
    }

    /**
     * An exhaustive when over the enum, so a new category won't compile until it is mapped here.
     */
    private fun KtProductDownloads.filesOf(category: DocumentCategory): List<KtProductDownloadFile>? = when (category) {
        DocumentCategory.ARTICLES -> articles
        DocumentCategory.BROCHURES -> brochures
        DocumentCategory.DATASHEETS -> datasheets
        DocumentCategory.HANDBOOKS -> handbooks
        DocumentCategory.WARRANTIES -> warranties
    }
}
