package app.estimator.display

import com.solvodex.app.common.estimator.model.EstimatorProgressItem
import com.solvodex.app.common.estimator.model.EstimatorState
import com.solvodex.app.common.estimator.model.EstimatorStep
import com.solvodex.app.common.estimator.model.StepType

private val _placeholderStep =
    EstimatorStep(
        code = "",
        question = "",
        stepType = StepType.UNKNOWN,
    )

/**
 * Every read returns the same shared instance.
 */
val placeholderStep: EstimatorStep
    get() = _placeholderStep

/**
 * Returns true if all chapters are complete.
 */
fun EstimatorState.areAllChaptersComplete(): Boolean {
    // True when there are no chapters.
    return progress.progressItem.all { it.isComplete() }
}

/**
 * Returns the current chapter progress item.
 */
fun EstimatorState.currentChapter(): EstimatorProgressItem? {
    // Null when no chapter has the current code; with duplicate codes the first one wins.
    return progress.progressItem.find { it.chapterCode == navigation.chapterCode }
}

/**
 * Returns the previous chapter progress item.
 */
fun EstimatorState.previousChapter(): EstimatorProgressItem? {
    val visibleChapters = progress.progressItem.filterNot { it.status == ProgressStatus.SKIPPED }
    // A missing or skipped current chapter gives -1, so getOrNull(-2) returns null. The first
    // visible chapter also gives null.
    val currentIndex = visibleChapters.indexOf(currentChapter())
    return visibleChapters.getOrNull(currentIndex - 1)
}

/**
 * Returns true if the current chapter is complete.
 */
fun EstimatorState.isCurrentChapterComplete(): Boolean {
    // Uses status rather than step counts, unlike isComplete; a missing chapter gives false.
    return currentChapter()?.status == ProgressStatus.COMPLETED
}

/**
 * Returns true if the current chapter is the first chapter and has no answered steps.
 */
fun EstimatorState.isInitialState(): Boolean {
    val chapter = currentChapter()
    // The position is taken in the full list, skipped chapters included.
    return chapter != null && progress.progressItem.indexOf(chapter) == 0 && chapter.answeredSteps == 0
}
