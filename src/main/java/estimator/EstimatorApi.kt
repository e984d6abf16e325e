/*
 * Declares suspending calls for an estimator flow, each keyed by EstimatorType. The flow covers
 * loading the initial state or configuration, resuming a state, and submitting answers. It also
 * covers jumping to a step or chapter and fetching calculations. Every call except loadState and
 * loadConfiguration also takes a token string. Step and chapter calls add a code that names the
 * target.
 */
package estimator

import app.project.model.EstimatorType
import com.solvodex.app.common.estimator.model.EstimatorAnswer
import com.solvodex.app.common.estimator.model.EstimatorCalculation
import com.solvodex.app.common.estimator.model.EstimatorConfiguration
import com.solvodex.app.common.estimator.model.EstimatorState

interface EstimatorApi {
    suspend fun loadState(estimator: EstimatorType): EstimatorState
    suspend fun loadConfiguration(estimator: EstimatorType): EstimatorConfiguration
    suspend fun resumeState(estimator: EstimatorType, token: String): EstimatorState
    suspend fun submitAnswer(estimator: EstimatorType, token: String, stepCode: String, answer: EstimatorAnswer): EstimatorState
    suspend fun loadStep(estimator: EstimatorType, token: String, stepCode: String): EstimatorState
    suspend fun loadChapter(estimator: EstimatorType, token: String, chapterCode: String): EstimatorState
    /**
     * Both calculation calls accept null projectId and sectionId; the plural form returns a list
     * instead of one result.
     */
    suspend fun loadCalculation(estimator: EstimatorType, token: String, projectId: String?, sectionId: String?): EstimatorCalculation
    suspend fun loadCalculations(estimator: EstimatorType, token: String, projectId: String?, sectionId: String?): List<EstimatorCalculation>
}
