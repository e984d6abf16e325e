/*
 * Declares the data operations the estimator relies on: streams for the measurement system, a
 * project's estimator identifier and that estimator's view data, plus suspend calls that save or
 * add answers, skip, move back or forward, update chapter items, clear choices and remove items.
 * Callers get an EstimatorIdentifier from observeProject and pass it to the other calls; reset
 * alone takes no identifier.
 */
package app.estimator2

import app.estimator.display.EstimatorIdentifier
import app.resource.Resource
import com.solvodex.app.renderer.model.MeasurementSystem
import kotlinx.coroutines.flow.Flow

interface EstimatorRepository {
    val measurementSystem: Flow<MeasurementSystem>

    fun observeProject(projectId: String): Flow<Resource<EstimatorIdentifier,Throwable>>
    fun observeViewData(identifier: EstimatorIdentifier): Flow<Resource<EstimatorViewData,Throwable>>

    suspend fun saveAnswer(identifier: EstimatorIdentifier, answer: EstimatorAnswer2, isUpdate: Boolean)
    suspend fun addAnswer(
        identifier: EstimatorIdentifier,
        answer: AnsweredQuestionViewData
    )
    suspend fun skipQuestion(identifier: EstimatorIdentifier)

    suspend fun moveBack(identifier: EstimatorIdentifier)
    suspend fun moveNext(identifier: EstimatorIdentifier)

    suspend fun updateViewData(
        identifier: EstimatorIdentifier,
        viewData: EstimatorChapterItemViewData
    )

    suspend fun clearChoices(identifier: EstimatorIdentifier)
    suspend fun removeItem(identifier: EstimatorIdentifier)

    suspend fun reset()
}
