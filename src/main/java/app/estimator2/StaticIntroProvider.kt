/*
 * Serves a fixed intro for the shower estimator only, wrapped in a flow that holds a single
 * success value. Any other estimator type is rejected.
 */
package app.estimator2

import app.project.model.EstimatorType
import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import support.success

/**
 * A static and local implementation of [IntroProvider]
 */
open class StaticIntroProvider : IntroProvider {

    override fun loadIntro(estimator: EstimatorType): Flow<Resource<EstimatorIntroViewData, Throwable>> {
        // Any type other than SHOWER throws as soon as loadIntro is called, before a flow exists,
        // so callers get an exception rather than a failed Resource.
        return when (estimator) {
            EstimatorType.SHOWER -> buildShowerIntro()
            else -> throw IllegalStateException("No intro page for $estimator")
        }
    }

    /**
     * Emits exactly one success and then completes. The unnamed "5" fills completionTime by its
     * position between videoId and nextStepText.
     */
    private fun buildShowerIntro(): Flow<Resource<EstimatorIntroViewData, Throwable>> = flowOf(
        success(
            EstimatorIntroViewData(
                title = "Shower Systems",
                headerImageUrl = "https://static.example/images/CategoryPreview-ShowerSystem.jpg",
                headerSmallText = "INTRO",
                headerBigText = "For the project you will need to BRING IT!",
                videoId = "oHg5SJYRHA0",
                "5",
                nextStepText = """<h4>Next steps</h4><p>Short introduction for the next steps and what to do with your products.</p><ul><li>Some attributes are locked because of your configurator result. You can start the configurator again if you want to change it.</li><li>Specifications like material cannot be configured or calculated automatically. You have to specify your product.</li><li>Start calculator for attributes like length</li></ul>"""
            )
        )
    )

}
