package app.videos

import app.resource.Resource
import kotlinx.coroutines.flow.Flow

/**
 * The videos that go with a project: one collection per product type of its recommended
 * products, as a loading / data / error flow.
 */
interface ProjectRelatedVideosUseCase {
    fun recommendedVideoCollections(projectId: String): Flow<Resource<List<VideoCollectionViewData>, Throwable>>
}
