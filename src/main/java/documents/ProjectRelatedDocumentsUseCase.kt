package documents

import app.resource.Resource
import kotlinx.coroutines.flow.Flow

/**
 * The documents that go with a project, one section per category, as a loading / data / error
 * flow.
 */
interface ProjectRelatedDocumentsUseCase {
    fun load(projectId: String): Flow<Resource<List<DocumentViewData>, Throwable>>
}
