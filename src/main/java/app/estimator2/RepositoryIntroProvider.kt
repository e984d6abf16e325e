package app.estimator2

import app.estimator.EstimatorRepository
import app.project.model.EstimatorType
import app.resource.Resource
import flowresult.mapSuccessCatching
import kotlinx.coroutines.flow.Flow

/**
 * Collects the data directly from the `configurator` object that is embedded in the
 * estimator configuration provided by the repository.
 */
class RepositoryIntroProvider(private val repository: EstimatorRepository) : IntroProvider {

    /**
     * Loads a new intro data set.
     */
    override fun loadIntro(estimator: EstimatorType): Flow<Resource<EstimatorIntroViewData, Throwable>> =
        repository.observeConfiguration(estimator).mapSuccessCatching { configuration ->
            configuration.configurator.let { configurator ->
                EstimatorIntroViewData(
                    title = configurator?.headline,
                    headerImageUrl = configurator?.previewImageUrl,
                    headerSmallText = configurator?.introDescription,
                    headerBigText = configurator?.introRequirements,
                    videoId = configurator?.introVideoId,
                    completionTime = configurator?.completionTime,
                    nextStepText = configurator?.nextStepText
                )
            }
        }
}
