/*
 * Implements EstimatorRepository with no storage: every stream emits one fixed value and
 * completes, and every suspend call returns at once without changing anything. As a result
 * observeViewData keeps giving the same view data no matter what was saved, skipped or navigated.
 */
package app.estimator2

import app.estimator.factory.EstimatorContentDefaults
import app.estimator.display.EstimatorIdentifier
import app.project.model.EstimatorType
import app.resource.Resource
import com.solvodex.app.renderer.model.MeasurementSystem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Defaults to the shower estimator content from EstimatorContentDefaults; pass another
 * EstimatorViewData to show different content.
 */
class FakeEstimatorRepository(
    private val estimatorViewData: EstimatorViewData = EstimatorContentDefaults.createShowerEstimatorContent()
) : EstimatorRepository {
    override val measurementSystem: Flow<MeasurementSystem> = flowOf(MeasurementSystem.METRIC)

    /**
     * Emits one success with an identifier of the SHOWER type whatever projectId is passed, so
     * callers always reach the same estimator.
     */
    override fun observeProject(projectId: String): Flow<Resource<EstimatorIdentifier,Throwable>> = flowOf(Resource.success(EstimatorIdentifier("","",EstimatorType.SHOWER)))

    /**
     * The identifier is ignored; each collector gets the constructor's view data once.
     */
    override fun observeViewData(identifier: EstimatorIdentifier): Flow<Resource<EstimatorViewData,Throwable>> = flowOf(Resource.success(estimatorViewData))

    override suspend fun saveAnswer(identifier: EstimatorIdentifier, answer: EstimatorAnswer2, isUpdate: Boolean) {}

    override suspend fun addAnswer(
        identifier: EstimatorIdentifier,
        answer: AnsweredQuestionViewData
    ) {}

    override suspend fun skipQuestion(identifier: EstimatorIdentifier) {}

    override suspend fun moveBack(identifier: EstimatorIdentifier) {}

    override suspend fun moveNext(identifier: EstimatorIdentifier) {}

    override suspend fun updateViewData(
        identifier: EstimatorIdentifier,
        viewData: EstimatorChapterItemViewData
    ) {
    }

    override suspend fun clearChoices(identifier: EstimatorIdentifier) {}

    override suspend fun removeItem(identifier: EstimatorIdentifier) {}

    override suspend fun reset() {}
}
