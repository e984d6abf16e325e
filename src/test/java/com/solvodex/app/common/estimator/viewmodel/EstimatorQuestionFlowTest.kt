package com.solvodex.app.common.estimator.viewmodel

import analytics.events.EstimatorUserRole
import app.bootstrap.AppEnvironment
import app.bootstrap.Logger
import app.cache.EstimatorConfigRepository
import app.estimator.DefaultEstimatorRepository
import app.estimator.EstimatorStateStore
import app.estimator2.RemoteEstimatorRepository
import app.estimator2.SettingsConfirmationStore
import app.http3.ApiEndpoints
import app.project.bridge.MeasurementFormatter
import app.project.bridge.ProductRepository
import app.project.bridge.ProjectEventListener
import app.project.bridge.ProjectInfoProvider
import app.project.bridge.ProjectRepository
import app.project.model.EstimatorType
import app.project.model.KtGenericEstimator
import app.project.model.KtProject
import app.resource.Resource
import backend.EstimatorEndpoints
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModel
import com.solvodex.app.common.model.KtProduct
import com.solvodex.app.common.model.KtProductDownload
import com.solvodex.app.common.model.KtProductEntry
import com.solvodex.app.common.model.KtProductVariantsWithType
import com.solvodex.app.renderer.model.MeasurementSystem
import com.sun.net.httpserver.HttpServer
import estimator.EstimatorApiClient
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import localization.TranslationStore
import okio.FileSystem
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
import support.DelegatingFlow
import java.net.InetSocketAddress

/**
 * The question flow's view model as the estimator screen drives it, against the backend stand-in:
 * the first question comes from the server, a chosen answer and Next bring the next question, and
 * closing asks for confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EstimatorQuestionFlowTest {

    private lateinit var server: HttpServer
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

    private val project = object : ProjectRepository {
        var token: String? = null
        override suspend fun getProject(projectId: String) = KtProject(null, projectId, emptyList(), "Bathroom", null)
        override suspend fun getEstimator(projectId: String, estimatorToken: String?) = KtGenericEstimator(EstimatorType.SHOWER, token)
        override suspend fun getEstimatorToken(projectId: String) = token
        override suspend fun saveRecommendedProducts(projectId: String, recommendedProducts: List<KtProductEntry>) {}
        override suspend fun getRecommendedProducts(projectId: String): List<KtProductEntry>? = null
        override suspend fun saveEstimatorToken(projectId: String, estimatorToken: String) { token = estimatorToken }
        override suspend fun deleteProject2(projectId: String) = error("not used")
        override suspend fun renameProject2(projectId: String, projectName: String) = error("not used")
    }

    private val events = object : ProjectEventListener {
        override fun onInputEvent(event: analytics.events2.AnalyticsEvent) {}
        override fun onUserTypeSelected(userType: EstimatorUserRole?) {}
        override fun onNavigationEvent(event: analytics.events.AnalyticsEvent) {}
    }

    private val noProducts = object : ProductRepository {
        override fun getProduct(productId: String): DelegatingFlow<Resource<KtProduct?, Throwable>> = error("not used")
        override fun getProductVariants(productId: String, productTypeCode: String): DelegatingFlow<Resource<KtProductVariantsWithType?, Throwable>> = error("not used")
        override fun getProductDownload(productId: String): DelegatingFlow<Resource<KtProductDownload?, Throwable>> = error("not used")
    }

    private val formatter = object : MeasurementFormatter {
        override fun formatAngle(angle: Double) = angle.toString()
        override fun parseMeasurement(value: String?) = value?.toFloatOrNull()
        override fun formatValue(value: Double, floatingNumberCount: Int) = "%.${floatingNumberCount}f".format(value)
        override fun formatLength(metres: Float, measurementSystem: MeasurementSystem) = metres.toString()
    }

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/rest/v2/", EstimatorEndpoints())
        server.start()
        val client = HttpClient(CIO) { install(ContentNegotiation) { json() } }
        val environment = AppEnvironment("test", "http://127.0.0.1:" + server.address.port, "", "", false)
        val info = object : ProjectInfoProvider {
            override val projectName: String? = null
            override val projectId: String? = "en"
            override val folderId: String? = "US"
            override val measurementSystem: DelegatingFlow<MeasurementSystem?> get() = error("not used")
        }
        val logger = object : Logger {
            override fun log(message: String) {}
            override fun logError(exception: Throwable) {}
        }
        val api = EstimatorApiClient(client, client, ApiEndpoints(environment, info), logger)
        val states = DefaultEstimatorRepository(
            api, EstimatorConfigRepository(api, Json { ignoreUnknownKeys = true }, FileSystem.SYSTEM),
            EstimatorStateStore(), project, events
        )
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("flow", android.content.Context.MODE_PRIVATE)
        viewModel = EstimatorViewModelImpl(
            EstimatorNavigationData(EstimatorType.SHOWER, "p1", "Bathroom"), listener, scope, TranslationStore, formatter,
            RemoteEstimatorRepository(states, noProducts, flowOf(MeasurementSystem.METRIC)),
            SettingsConfirmationStore(PreferenceStore(prefs, true)), events
        )
    }

    @After
    fun stop() {
        scope.cancel()
        server.stop(0)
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
