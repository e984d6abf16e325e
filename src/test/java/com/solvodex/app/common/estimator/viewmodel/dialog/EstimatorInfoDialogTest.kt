/*
 * Tests the info dialog view model built from navigation data with and without an image url. The
 * image case checks the icon alignment and a hint whose visibility changes over time while the
 * test sleeps.
 */
package com.solvodex.app.common.estimator.viewmodel.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import localization.TranslationStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The estimator's info sheet: with an image the icon moves left and a pinch hint shows after a
 * second and goes away three seconds later; with text only the icon stays centred.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EstimatorInfoDialogTest {

    /**
     * Default runs the view model's timers on background threads, so the hint's delays elapse
     * while the test thread sleeps.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun stop() = scope.cancel()

    @Test
    fun imageBringsPinchHintForAWhileTextOnlyStaysCentred() {
        val withImage = EstimatorInfoDialogViewModelImpl(
            EstimatorInfoDialogNavigationData(text = "Slope the floor", imageUrl = "http://127.0.0.1/drain.png"),
            scope,
            TranslationStore
        )
        assertEquals(EstimatorInfoDialogViewModel.Alignment.LEFT, withImage.topIconAlignment)
        assertNotNull(withImage.image)
        val hint = withImage.imageText!!
        assertTrue(hint.isHidden)
        // Waking at 1.6 s is past the one-second delay. The later 3.2 s wait ends at 4.8 s, after
        // the hint's three visible seconds.
        Thread.sleep(1600)
        assertFalse(hint.isHidden)
        Thread.sleep(3200)
        assertTrue(hint.isHidden)

        // Without an imageUrl the icon is centred, there is no image or hint, and the text passes
        // through unchanged.
        val textOnly = EstimatorInfoDialogViewModelImpl(EstimatorInfoDialogNavigationData(text = "Slope the floor"), scope, TranslationStore)
        assertEquals(EstimatorInfoDialogViewModel.Alignment.CENTER, textOnly.topIconAlignment)
        assertNull(textOnly.image)
        assertNull(textOnly.imageText)
        assertEquals("Slope the floor", textOnly.text!!.text)
    }
}
