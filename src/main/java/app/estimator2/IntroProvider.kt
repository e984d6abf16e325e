package app.estimator2

import app.project.model.EstimatorType
import app.resource.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Implementations of this interface are responsible for building the [EstimatorIntroViewData] for
 * a specific estimator.
 */
interface IntroProvider {

    /**
     * Loads a new intro data set.
     */
    fun loadIntro(estimator: EstimatorType): Flow<Resource<EstimatorIntroViewData, Throwable>>
}
