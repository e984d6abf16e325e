/*
 * Implements project reads and writes on top of a provider that streams project state and a task
 * factory that runs update operations. Each public method first loads the current Estimate through
 * fetchProject, which suspends until the provider's first state emission. Read methods then
 * convert fields of that Estimate to the common model. Write methods derive an updated Estimate
 * and pass it to saveProject, which suspends until markCompleted yields a value.
 */
package app.bridge

import app.estimate.Estimate
import app.faq.FaqRepository
import app.events3.StateData
import app.project.bridge.ProjectRepository
import app.project.model.KtGenericEstimator as GenericEstimator
import app.project.model.KtProject as Project
import app.task.TaskFactory
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.common.model.KtProductEntry
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ProjectRepositoryImpl(
    private val operationFactory: TaskFactory,
    private val providerFactory: FaqRepository,
) : ProjectRepository {

    override suspend fun getProject(projectId: String): Project {
        return fetchProject(projectId).toCommon()
    }

    /**
     * Loads the project and passes it to refreshDetails, then suspends until that operation yields
     * a value, which is discarded.
     */
    override suspend fun deleteProject2(projectId: String) {
        val project = fetchProject(projectId)
        operationFactory.refreshDetails(project, CancellableGroup())
            .awaitValue()
    }

    override suspend fun getRecommendedProducts(projectId: String): List<KtProductEntry> {
        val project = fetchProject(projectId)
        return project.items.map { it.toCommon() }
    }

    override suspend fun saveRecommendedProducts(
        projectId: String,
        recommendedProducts: List<KtProductEntry>,
    ) {
        val project = fetchProject(projectId)
        val updatedProject = project.withItemsFor(
            recommendedProducts.map { it.toCore() },
        )
        saveProject(updatedProject)
    }

    /**
     * The result comes only from the project's genericLine. A project without one fails with a
     * RuntimeException naming projectId rather than returning null.
     */
    override suspend fun getEstimator(
        projectId: String,
        estimatorToken: String?,
    ): GenericEstimator {
        val project = fetchProject(projectId)
        return project.genericLine
            ?.toCommon()
            ?: throw RuntimeException(
                "No GenericEstimator found in project $projectId",
            )
    }

    override suspend fun getEstimatorToken(projectId: String): String {
        val project = fetchProject(projectId)
        return project.code
    }

    override suspend fun saveEstimatorToken(projectId: String, estimatorToken: String) {
        val project = fetchProject(projectId)
        // A project with no genericLine is left unchanged and nothing is saved, and the call still
        // returns normally.
        val genericAssignment = project.genericLine ?: return
        val updatedAssignment = genericAssignment.withEstimatorToken(estimatorToken)
        val updatedProject = project.withLineItem(updatedAssignment)
        saveProject(updatedProject)
    }

    /**
     * The renamed project is converted and returned only after saveProject completes, so a failing
     * save surfaces before any result is returned.
     */
    override suspend fun renameProject2(projectId: String, projectName: String): Project {
        val project = fetchProject(projectId).withName(projectName)
        saveProject(project)
        return project.toCommon()
    }

    /**
     * Every write path goes through this method. Each call gets a new CancellableGroup, and
     * awaitValue suspends the caller until markCompleted produces a value.
     */
    private suspend fun saveProject(updatedProject: Estimate) {
        operationFactory.markCompleted(updatedProject, CancellableGroup())
            .awaitValue()
    }

    // Resumes with the delivered project, or fails with the state's errors when it has no data.
    private suspend fun fetchProject(projectId: String): Estimate {
        // Taking only the first emission means the continuation is resumed once, since
        // suspendCoroutine rejects a second resume. Later updates from the provider are not seen.
        // A state with null data resumes with an exception whose message embeds stateData.errors.
        return suspendCoroutine { continuation ->
            val observable = providerFactory.getProject(projectId)
                .observe()
                .first()
            observable.subscribeNext(CancellableGroup()) { stateData: StateData<Estimate> ->
                stateData.data?.let { continuation.resume(it) } ?: run {
                    continuation.resumeWithException(
                        RuntimeException("Unable to get project: ${stateData.errors}"),
                    )
                }
            }
        }
    }
}
