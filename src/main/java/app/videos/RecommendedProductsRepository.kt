/*
 * Turns a project's recommended products into titled video collections, emitted as a flow. Product
 * codes come from the project repository. Each product is fetched from the product repository, and
 * products are grouped by type.
 */
package app.videos

import app.project.bridge.ProductRepository
import app.project.bridge.ProjectRepository
import app.resource.Resource
import flowresult.successValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import support.failure
import support.success

class RecommendedProductsRepository(
    private val projectBridge: ProjectRepository,
    private val providerBridge: ProductRepository,
) : ProjectRelatedVideosUseCase {
    override fun recommendedVideoCollections(
        projectId: String,
    ): Flow<Resource<List<VideoCollectionViewData>, Throwable>> = flow {
        // Pending always comes first, followed by one success or one failure.
        emit(Resource.pending())

        emit(
            try {
                val recommendedProductCodes = projectBridge.getRecommendedProducts(projectId).orEmpty()
                    .mapNotNull { it.baseProduct?.code }
                    .distinct()

                // Products are fetched one at a time. If a product's flow ends without a success
                // value, first() throws and the whole result becomes a failure.
                val products = recommendedProductCodes.map { productCode ->
                    providerBridge.getProduct(productCode).successValues().first()
                }

                success(
                    products.groupBy { it?.productTypes?.firstOrNull()?.code ?: "" }.map { (groupName, productsInGroup) ->
                        VideoCollectionViewData(
                            title = groupName,
                            videos = productsInGroup
                                .flatMap { it?.estimatorVideos ?: emptyList() }
                                .distinct()
                                .map { video ->
                                    VideoItemViewData(
                                        videoId = video.videoId,
                                        thumbnailImageUrl = getThumbnailUrl(video.videoId),
                                    )
                                },
                        )
                    }.filter { it.videos.isNotEmpty() },
                )
            } catch (e: Throwable) {
                println("Unable to get static recommended products: ${e.message}")
                // Errors from either repository become a failure value rather than ending the
                // flow.
                failure(e)
            }
        )
    }

    /**
     * The thumbnail address is built from the video id on YouTube's image host.
     */
    private fun getThumbnailUrl(videoId: String) = "https://img.youtube.com/vi/$videoId/0.jpg"
}
