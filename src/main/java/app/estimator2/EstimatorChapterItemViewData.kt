/*
 * Display data for one chapter entry; the defaults give chapter 1, not started, not current, with
 * zero progress.
 */
package app.estimator2

import app.estimator.display.ProgressStatus

data class EstimatorChapterItemViewData(
    val name: String = "",
    val chapterNumber: Int = 1,
    val status: ProgressStatus = ProgressStatus.NOT_STARTED,
    val isCurrent: Boolean = false,
    val progress: Float = 0f,
    val chapterCode: String = ""
)
