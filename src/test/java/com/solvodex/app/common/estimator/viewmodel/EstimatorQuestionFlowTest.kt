package com.solvodex.app.common.estimator.viewmodel

import app.estimator.EstimatorBackend
import app.estimator2.RemoteEstimatorRepository
import app.estimator2.SettingsConfirmationStore
import app.project.bridge.MeasurementFormatter
import app.project.model.EstimatorType
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModel
import com.solvodex.app.renderer.model.MeasurementSystem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import localization.TranslationStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefstore.PreferenceStore

/**
 * The question flow's view model as the estimator screen drives it, against the backend stand-in:
 * the first question comes from the server, a chosen answer and Next bring the next question, and
 * closing asks for confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EstimatorQuestionFlowTest {

    private lateinit var viewModel: EstimatorViewModelImpl
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val confirmations = mutableListOf<EstimatorConfirmationDialogNavigationData>()

    private val listener = object : EstimatorViewModelListener {
        override fun closeEstimator() {}
        override fun onError(errorDialogNavigationData: ErrorDialogNavigationData) {}
        override fun onEstimatorCompleted() {}
        override fun onMoreInfoButtonTapped(navigationData: EstimatorInfoDialogNavigationData) {}
        override fun onVideoButtonTapped(videoId: String) {}
        override fun openCloseConfirmation(navigationData: EstimatorConfirmationDialogNavigationData) { confirmations += navigationData }
        override fun openPicker(route: String) {}
    }

    private val backend = EstimatorBackend()
    private val project = backend.projects

    private val formatter = object : MeasurementFormatter {
        override fun formatAngle(angle: Double) = angle.toString()
        override fun parseMeasurement(value: String?) = value?.toFloatOrNull()
        override fun formatValue(value: Double, floatingNumberCount: Int) = "%.${floatingNumberCount}f".format(value)
        override fun formatLength(metres: Float, measurementSystem: MeasurementSystem) = metres.toString()
    }

    @Before
    fun start() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("flow", android.content.Context.MODE_PRIVATE)
        viewModel = EstimatorViewModelImpl(
            EstimatorNavigationData(EstimatorType.SHOWER, "p1", "Bathroom"), listener, scope, TranslationStore, formatter,
            RemoteEstimatorRepository(backend.repository, EstimatorBackend.noProducts, flowOf(MeasurementSystem.METRIC)),
            SettingsConfirmationStore(PreferenceStore(prefs, true)), backend.events
        )
    }

    @After
    fun stop() {
        scope.cancel()
        backend.stop()
    }

    private fun <T : Any> await(read: () -> T?): T = runBlocking {
        withTimeout(10_000) {
            var value = read()
            while (value == null) {
                delay(20)
                value = read()
            }
            value
        }
    }

    @Test
    fun answeredQuestionLeadsToTheNextAndClosingAsks() {
        val first = await { viewModel.estimatorContent.takeIf { !it.isLoading }?.activeQuestion as? EstimatorQuestionViewModel.Choices }
        val choices = first.choiceList.flatMap { it.choices }.filterNotNull()
        assertEquals(listOf("Shower kit", "Custom shower"), choices.map { it.title.text })

        // a custom shower is chosen and Next sends the answer: the server asks for the walls next
        choices[1].actionBlock()
        val next = await { viewModel.bottomBar?.nextButton?.takeIf { it.isEnabled } }
        next.actionBlock()
        await { viewModel.estimatorContent.activeQuestion as? EstimatorQuestionViewModel.Dimensions }
        assertTrue(project.token != null)

        // closing the unfinished estimator asks first
        viewModel.toolbar.rightButton!!.actionBlock()
        assertEquals(1, confirmations.size)
    }
}
