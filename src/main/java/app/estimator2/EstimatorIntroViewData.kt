package app.estimator2

/**
 * A view model for the intro view of the estimator.
 * @param title The estimator name.
 * @param headerImageUrl The url for the thumbnail.
 * @param headerSmallText The text displayed beside the thumbnail. Might contain HTML.
 * @param headerBigText The description.
 * @param videoId The id of the intro video.
 * @param completionTime The duration of the estimator.
 * @param nextStepText Text about the next steps. Might contain HTML.
 */
data class EstimatorIntroViewData(
    val title: String?,
    val headerImageUrl: String?,
    val headerSmallText: String?,
    val headerBigText: String?,
    val videoId: String?,
    val completionTime: String?,
    val nextStepText: String?
)
