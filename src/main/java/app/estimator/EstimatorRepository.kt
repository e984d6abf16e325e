package app.estimator

import app.estimator.display.EstimatorIdentifier
import app.project.model.EstimatorType
import app.resource.Resource
import com.solvodex.app.common.estimator.model.EstimatorAnswer
import com.solvodex.app.common.estimator.model.EstimatorConfiguration
import com.solvodex.app.common.estimator.model.EstimatorState
import kotlinx.coroutines.flow.Flow

/**
 * API to observe and update estimator information
 */
interface EstimatorRepository {

    /**
     * Observes the estimator identifier of a project.
     *
     * @param projectId Project to request the estimator identifier for.
     *
     * @return Collectable flow of the estimator identifier represented as [EstimatorIdentifier].
     */
    fun observeIdentifiers(projectId: String) : Flow<Resource<EstimatorIdentifier, Throwable>>

    /**
     * Observe a specific estimator state.
     *
     * @param identifier The estimator identifier to follow.
     *
     * @return Collectable flow of estimator state data represented as [EstimatorState].
     */
    fun observeState(identifier: EstimatorIdentifier) : Flow<Resource<EstimatorState, Throwable>>

    /**
     * Observe a specific estimator configuration.
     *
     * @param estimator Estimator source used to observe information to.
     *
     * @return Collectable flow of estimator configuration data represented as [EstimatorConfiguration].
     */
    fun observeConfiguration(estimator: EstimatorType): Flow<Resource<EstimatorConfiguration, Throwable>>

    /**
     * Sets a specific step associated to the estimator.
     */
    suspend fun setStep(identifier: EstimatorIdentifier, stepCode: String)

    /**
     * Sets a specific chapter associated to the estimator.
     */
    suspend fun setChapter(identifier: EstimatorIdentifier, chapterCode: String)

    /**
     * Submit new [EstimatorAnswer] information for a specific estimator.
     */
    suspend fun submitAnswer(identifier: EstimatorIdentifier, answer: EstimatorAnswer)

    /**
     * Finishes the given estimator.
     */
    suspend fun finish(identifier: EstimatorIdentifier)

    /**
     * Resets all current estimator state.
     */
    suspend fun reset()

    /**
     * Removes the given estimator.
     */
    suspend fun remove(identifier: EstimatorIdentifier)
}
