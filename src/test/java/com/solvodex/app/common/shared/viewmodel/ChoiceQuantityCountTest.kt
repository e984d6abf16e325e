package com.solvodex.app.common.shared.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The quantity picker of an estimator choice: it starts hidden, minus never goes below one, plus
 * counts up, and the label follows the count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChoiceQuantityCountTest {

    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun stop() = scope.cancel()

    @Test
    fun minusStopsAtOnePlusCountsUp() {
        val overlay = CountOverlayViewModelImpl(initialCount = 2, coroutineScope = scope)
        assertTrue(overlay.isHidden)

        overlay.minusButton.actionBlock()
        overlay.minusButton.actionBlock()
        assertEquals(1, overlay.count.value)

        overlay.plusButton.actionBlock()
        overlay.plusButton.actionBlock()
        assertEquals(3, overlay.count.value)
        assertEquals("3", overlay.countLabel.text)
    }
}
