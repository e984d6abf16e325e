package com.solvodex.app.common.estimator.viewmodel.intro

import app.estimator.EstimatorBackend
import app.estimator2.RepositoryIntroProvider
import app.project.model.EstimatorType
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import localization.TranslationStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The shower estimator's intro against the backend stand-in: the texts, completion time and video
 * come from the estimator configuration's configurator section; the video button opens that video
 * and Start asks for project creation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EstimatorIntroTest {

    private val backend = EstimatorBackend()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val actions = mutableListOf<String>()

    private val listener = object : EstimatorIntroActionListener {
        override fun onCloseTapped() { actions += "close" }
        override fun onError(errorDialogNavigationData: ErrorDialogNavigationData) { actions += "error" }
        override fun openProjectCreationDialog() { actions += "create project" }
        override fun onVideoButtonTapped(videoId: String) { actions += "video $videoId" }
    }

    @After
    fun stop() {
        scope.cancel()
        backend.stop()
    }

    @Test
    fun introShowsTheConfiguratorAndStarts() = runBlocking {
        val intro = EstimatorIntroViewModelImpl(
            EstimatorIntroNavigationData(EstimatorType.SHOWER, "/dialog?estimator=SHOWER"), listener, scope,
            RepositoryIntroProvider(backend.repository), TranslationStore, backend.events
        )
        withTimeout(10_000) { while (!intro.startButton.isEnabled || intro.playButton.isHidden) delay(20) }

        assertEquals("Everything for a waterproof shower.", intro.title.text)
        assertEquals("Room dimensions", intro.subTitle.text)
        assertEquals("5 min", intro.timeCardTimeLabel.text)
        assertFalse(intro.playButton.isHidden)

        // a tap before the button has the loaded intro does nothing: tap until the video opens
        withTimeout(10_000) {
            while (actions.isEmpty()) {
                intro.playButton.actionBlock()
                delay(20)
            }
        }
        intro.startButton.actionBlock()
        assertEquals(listOf("video intro-shower-system-estimator", "create project"), actions)
    }
}
