/*
 * Tests that the chapter bar view model turns a flow of chapter view data into bar rows and a
 * progress value. Each test builds a MutableStateFlow of chapters and passes it to
 * EstimatorChapterBarViewModelImpl along with a tap callback and a scope. It then reads
 * chapters.elements and progressBar straight after construction. Later it sets a new flow value to
 * see how the bar reacts.
 */
package com.solvodex.app.common.estimator.viewmodel

import app.estimator.display.ProgressStatus
import app.estimator2.EstimatorChapterItemViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The estimator's chapter bar: finished (completed or skipped) chapters show a checkmark and can be
 * tapped to go back to them, open ones show their number; a single chapter shows no bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EstimatorChapterBarTest {

    /**
     * The assertions read the bar right after construction and after each flow update, with no
     * waiting, so they rely on Unconfined running the collection in the calling thread.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * Cancelling ends any coroutine the view model started in this scope, so nothing outlives the
     * test.
     */
    @After
    fun stop() = scope.cancel()

    @Test
    fun finishedChaptersAreTappableAndOpenOnesNumbered() {
        // One chapter per status: skipped, completed, in progress (the current one, half done) and
        // not started.
        val chapters = MutableStateFlow(
            listOf(
                EstimatorChapterItemViewData("Drain", 1, ProgressStatus.SKIPPED, chapterCode = "drain"),
                EstimatorChapterItemViewData("Walls", 2, ProgressStatus.COMPLETED, progress = 1f, chapterCode = "walls"),
                EstimatorChapterItemViewData("Floor", 3, ProgressStatus.IN_PROGRESS, isCurrent = true, progress = 0.5f, chapterCode = "floor"),
                EstimatorChapterItemViewData("Curb", 4, ProgressStatus.NOT_STARTED, chapterCode = "curb"),
            )
        )
        // Collects the chapterCode of each item whose action is invoked.
        val tapped = mutableListOf<String>()
        val bar = EstimatorChapterBarViewModelImpl(chapters, { tapped += it.chapterCode }, scope)

        val items = bar.chapters.elements
        assertEquals(listOf("Drain", "Walls", "Floor", "Curb"), items.map { it.label })
        // Skipped and completed chapters both get a left icon. The current chapter has none and
        // shows its number, "3", with its 0.5 progress.
        assertNotNull(items[0].leftIcon)
        assertNotNull(items[1].leftIcon)
        assertNull(items[2].leftIcon)
        assertEquals("3", items[2].leftLabel)
        assertEquals(0.5f, items[2].progress)
        // Neither the not-started nor the in-progress chapter has an action, so only finished
        // chapters can be tapped.
        assertNull(items[3].actionBlock)
        assertNull(items[2].actionBlock)

        items[1].actionBlock!!.invoke()
        assertEquals(listOf("walls"), tapped)

        // One chapter only: the bar keeps what it showed rather than a one-item list.
        chapters.value = listOf(EstimatorChapterItemViewData("Only", 1, ProgressStatus.IN_PROGRESS, isCurrent = true))
        // The one-chapter update leaves four elements, Walls among them, so the bar ignores it.
        assertEquals(4, bar.chapters.elements.size)
        assertTrue(bar.chapters.elements.any { it.label == "Walls" })
    }

    @Test
    fun theProgressBarShowsTheCurrentChaptersProgress() {
        val chapters = MutableStateFlow(
            listOf(
                EstimatorChapterItemViewData("Walls", 1, ProgressStatus.COMPLETED, progress = 1f),
                EstimatorChapterItemViewData("Floor", 2, ProgressStatus.IN_PROGRESS, isCurrent = true, progress = 0.5f),
            )
        )
        val bar = EstimatorChapterBarViewModelImpl(chapters, {}, scope)

        // The progress comes from the current chapter (0.5), not from the completed Walls (1.0).
        assertEquals(0.5f, bar.progressBar?.progress)
    }
}
