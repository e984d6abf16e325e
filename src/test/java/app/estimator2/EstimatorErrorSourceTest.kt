package app.estimator2

import analytics.events.EstimatorUserRole
import app.bootstrap.AppEnvironment
import app.bootstrap.Logger
import app.cache.EstimatorConfigRepository
import app.estimator.DefaultEstimatorRepository
import app.estimator.EstimatorStateStore
import app.estimator.display.EstimatorIdentifier
import app.http3.ApiEndpoints
import app.project.bridge.ProductRepository
import app.project.bridge.ProjectEventListener
import app.project.bridge.ProjectInfoProvider
import app.project.bridge.ProjectRepository
import app.project.model.EstimatorType
import app.project.model.KtGenericEstimator
import app.project.model.KtProject
import app.resource.Resource
import backend.EstimatorEndpoints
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.DelegatingFlow
import java.net.InetSocketAddress

/**
 * Failures reach the screen tagged with the operation that failed, which decides the error
 * dialog's retry: preparing the estimator (INIT), sending an answer (SUBMIT), going back (GO_TO_PREVIOUS).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EstimatorErrorSourceTest {

    private lateinit var server: HttpServer
    private lateinit var repository: RemoteEstimatorRepository
    private var token: String? = null

    private val project = object : ProjectRepository {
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
        repository = RemoteEstimatorRepository(states, noProducts, flowOf(MeasurementSystem.METRIC))
    }

    @After
    fun stop() {
        server.stop(0)
    }

    private suspend fun errorSource(identifier: EstimatorIdentifier): ErrorSource =
        ((repository.observeViewData(identifier).first { it is Resource.Error } as Resource.Error).error as EstimatorError).source

    @Test
    fun anUnknownTokenFailsToPrepare() = runBlocking {
        token = "no-such-token"
        val result = repository.observeProject("p1").first { it is Resource.Error || it is Resource.Data }
        assertEquals(ErrorSource.INIT, ((result as Resource.Error).error as EstimatorError).source)
    }

    @Test
    fun failuresAreTaggedWithTheirOperation() = runBlocking {
        val identifier = (repository.observeProject("p1").first { it is Resource.Data } as Resource.Data).value
        val view = (repository.observeViewData(identifier).first { it is Resource.Data } as Resource.Data).value
        val question = view.activeQuestion as Question.Single
        repository.saveAnswer(identifier, EstimatorAnswer2.Single(question.choices.first { it.code == "custom" }, question.common), isUpdate = false)
        repository.observeViewData(identifier).first { (it as? Resource.Data)?.value?.answeredQuestions?.size == 1 }

        // the server goes away: going back to the answered question fails, then sending an answer
        server.stop(0)
        repository.clearChoices(identifier)
        assertEquals(ErrorSource.GO_TO_PREVIOUS, errorSource(identifier))
        repository.saveAnswer(identifier, EstimatorAnswer2.Empty, isUpdate = false)
        assertEquals(ErrorSource.SUBMIT, errorSource(identifier))
    }
}
