/*
 * Prepares an estimator session for a project, then drives it through remote API calls and
 * republishes each returned state to a local state store. observeIdentifiers resolves or creates
 * the session token and saves it on the project. observeState then merges the stored state for
 * that token with two shared flags, busy and errors, into one Resource stream. Every operation
 * except reset clears errors, raises busy, does its remote work, publishes a new state and lowers
 * busy in finally, so observers see an in-progress result and then a settled one.
 */
package app.estimator

import analytics.events.EventFactory
import app.cache.EstimatorConfigRepository
import app.estimator.display.EstimatorIdentifier
import app.estimator.display.isInitialState
import app.flow.ext.toSharedFlow
import app.project.bridge.ProjectEventListener
import app.project.bridge.ProjectRepository
import app.project.model.EstimatorType
import app.project.model.KtGenericEstimator as GenericEstimator
import app.project.model.KtProject as Project
import app.resource.Resource
import com.solvodex.app.common.estimator.model.EstimatorAnswer
import com.solvodex.app.common.estimator.model.EstimatorConfiguration
import com.solvodex.app.common.estimator.model.EstimatorState
import com.solvodex.app.common.estimator.model.StepType
import com.solvodex.app.common.model.KtProductEntry
import estimator.EstimatorApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import support.failure
import support.success
import support.successOrEmpty

class DefaultEstimatorRepository(
    private val estimatorApi: EstimatorApi,
    private val estimatorConfigurationDataSource: EstimatorConfigRepository,
    private val estimatorDataSource: EstimatorStateStore,
    private val projectBridge: ProjectRepository,
    private val analyticsService: ProjectEventListener,
) : EstimatorRepository {
    /**
     * True while an operation is running; observeState turns it into a successOrEmpty result
     * instead of success. It is one flag for the whole instance, shared by every identifier.
     */
    private val busy = MutableStateFlow(false)
    /**
     * Holds the last operation failure. When non-null, observeState emits a failure that still
     * carries the latest state; it is cleared at the start of each operation and by reset.
     */
    private val errors = MutableStateFlow<Throwable?>(null)

    override fun observeConfiguration(estimator: EstimatorType): Flow<Resource<EstimatorConfiguration, Throwable>> =
        estimatorConfigurationDataSource.loadConfiguration(estimator).toSharedFlow()

    override fun observeIdentifiers(projectId: String): Flow<Resource<EstimatorIdentifier, Throwable>> = flow {
        // Emitted before any remote call, so collectors get a loading value while the session is
        // being prepared.
        emit(successOrEmpty())
        val identifier = try {
            // either project doesn't have a token (so load type and identifier and create new estimator)
            // or use the existing one to resume
            val property = projectBridge.getEstimator(projectId, null)
            val token = property.estimatorToken
            // With no stored token a new session state is loaded for the estimator type; otherwise
            // the existing session is resumed with its token.
            val state: EstimatorState = if (null == token) {
                estimatorApi.loadState(property.estimator)
            } else {
                estimatorApi.resumeState(property.estimator, token)
            }
            // The continued analytics event is sent only when the session is past its initial
            // state, so a brand-new session logs nothing here.
            if (!state.isInitialState()) {
                val event = EventFactory.continued(property.estimator, state)
                analyticsService.onNavigationEvent(event)
            }
            // The token is written back to the project on every preparation, so the next call
            // finds it and resumes. Publishing the state gives observeState for this token its
            // first value.
            projectBridge.saveEstimatorToken(projectId, state.token)
            estimatorDataSource.publishState(state)

            EstimatorIdentifier(projectId, state.token, property.estimator)
        } catch (e: Exception) {
            println("Unable to prepare estimator ${e.message}")
            // Any exception becomes a single failure holding only the message, and the flow ends
            // without a success value.
            emit(failure(EstimatorApiException(e.message)))
            return@flow
        }
        // Emitted outside the try, so a collector that stops early (first, a new flatMapLatest
        // round) is not taken for a failed preparation.
        emit(success(identifier))
    }

    /**
     * combine emits nothing until the store has a state for this token. An error takes priority
     * over busy: with an error set and busy true, the result is failure.
     */
    override fun observeState(identifier: EstimatorIdentifier): Flow<Resource<EstimatorState, Throwable>> = combine(
        estimatorDataSource.flowFor(identifier.token),
        busy,
        errors
    ) { state, isBusy, error ->
        if (null != error) {
            failure(error, state)
        } else if (isBusy) {
            successOrEmpty(state)
        } else {
            success(state)
        }
    }

    /**
     * Clears only the error, so the next observeState emission is success or loading again; busy
     * is left as it is.
     */
    override suspend fun reset() {
        errors.emit(null)
    }

    override suspend fun finish(identifier: EstimatorIdentifier) {
        try {
            errors.emit(null)
            busy.emit(true)
            // Refreshes the state by resuming the session with its token and publishes the result.
            val state = estimatorApi.resumeState(identifier.type, identifier.token)
            estimatorDataSource.publishState(state)
        } catch (e: Exception) {
            println(e.message)
            errors.emit(EstimatorOperationException(e.message))
        } finally {
            busy.emit(false)
        }
    }

    override suspend fun setStep(identifier: EstimatorIdentifier, stepCode: String) {
        try {
            errors.emit(null)
            busy.emit(true)
            val state = estimatorApi.loadStep(identifier.type, identifier.token, stepCode)
            estimatorDataSource.publishState(state)
        } catch (e: Exception) {
            println(e.message)
            errors.emit(EstimatorOperationException(e.message))
        } finally {
            busy.emit(false)
        }
    }

    override suspend fun setChapter(identifier: EstimatorIdentifier, chapterCode: String) {
        try {
            errors.emit(null)
            busy.emit(true)
            val state = estimatorApi.loadChapter(identifier.type, identifier.token, chapterCode)
            estimatorDataSource.publishState(state)
        } catch (e: Exception) {
            println(e.message)
            errors.emit(EstimatorOperationException(e.message))
        } finally {
            busy.emit(false)
        }
    }

    override suspend fun submitAnswer(identifier: EstimatorIdentifier, answer: EstimatorAnswer) {
        try {
            errors.emit(null)
            busy.emit(true)
            // Reads the stored state to get the code of the step this answer belongs to; first
            // suspends until the store holds a state for the token. Failures here are reported as
            // EstimatorStateException, unlike the other operations.
            val currentState = estimatorDataSource.flowFor(identifier.token).first()
            val state = estimatorApi.submitAnswer(identifier.type, identifier.token, currentState.step.code, answer)
            estimatorDataSource.publishState(state)
        } catch (e: Exception) {
            println(e.message)
            errors.emit(EstimatorStateException(e.message))
        } finally {
            busy.emit(false)
        }
    }

    /**
     * Copies the recommended product entries into the project and marks the stored step COMPLETED;
     * nothing is deleted from the store.
     */
    override suspend fun remove(identifier: EstimatorIdentifier) {
        try {
            errors.emit(null)
            busy.emit(true)

            // Save to Project
            val project = projectBridge.getProject(identifier.projectId)
            val estimate = projectBridge.getEstimator(identifier.projectId, identifier.token)
            val calculation = loadProductEntries(identifier, project, estimate)
            projectBridge.saveRecommendedProducts(identifier.projectId, calculation)

            // mark as complete
            val state = estimatorDataSource.flowFor(identifier.token).first()
            // Only stepType changes; the rest of the state and step is copied unchanged.
            val newState = state.copy(step = state.step.copy(stepType = StepType.COMPLETED))
            estimatorDataSource.publishState(newState)
        } catch (e: Exception) {
            println(e.message)
            errors.emit(EstimatorOperationException(e.message))
        } finally {
            busy.emit(false)
        }
    }

    private suspend fun loadProductEntries(
        identifier: EstimatorIdentifier,
        project: Project?,
        estimate: GenericEstimator,
    ): List<KtProductEntry> {
        // PROFILE returns several calculations whose entries are flattened into one list, while
        // other types return a single calculation. Missing cloud ids are passed as null.
        return when (identifier.type) {
            EstimatorType.PROFILE -> estimatorApi.loadCalculations(
                identifier.type,
                identifier.token,
                project?.cloudData?.id,
                estimate.cloudData?.id
            ).flatMap {
                it.entries
            }

            else -> estimatorApi.loadCalculation(
                identifier.type,
                identifier.token,
                project?.cloudData?.id,
                estimate.cloudData?.id
            ).entries
        }
    }
}
