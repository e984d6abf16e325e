package app.estimator

import analytics.events.EstimatorUserRole
import app.bootstrap.AppEnvironment
import app.bootstrap.Logger
import app.cache.EstimatorConfigRepository
import app.estimator.display.EstimatorIdentifier
import app.http3.ApiEndpoints
import app.project.bridge.ProjectEventListener
import app.project.bridge.ProjectInfoProvider
import app.project.bridge.ProjectRepository
import app.project.model.EstimatorType
import app.project.model.KtGenericEstimator
import app.project.model.KtProject
import app.resource.Resource
import backend.EstimatorEndpoints
import com.solvodex.app.common.estimator.model.AnswerCodeQuantity
import com.solvodex.app.common.estimator.model.AnswerMeasurementSystem
import com.solvodex.app.common.estimator.model.AnswerSurface
import com.solvodex.app.common.estimator.model.AnswerSurfaceCode
import com.solvodex.app.common.estimator.model.EstimatorAnswer
import com.solvodex.app.common.estimator.model.EstimatorState
import com.solvodex.app.common.estimator.model.StepType
import com.solvodex.app.common.model.KtProductEntry
import com.solvodex.app.renderer.model.MeasurementSystem
import com.sun.net.httpserver.HttpServer
import estimator.EstimatorApiClient
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.DelegatingFlow
import java.net.InetSocketAddress

/**
 * The question flow's data side as the estimator screen uses it, against the backend stand-in:
 * a project without a token gets a new estimator whose token is saved, a project with one resumes
 * it, and completing the estimator saves the calculated products into the project.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultEstimatorRepositoryTest {

    private lateinit var server: HttpServer
    private lateinit var repository: DefaultEstimatorRepository
    private val projects = Projects()

    /** One project holding a shower estimator; keeps what the repository saves. */
    private class Projects : ProjectRepository {
        var token: String? = null
        var saved: List<KtProductEntry>? = null
        override suspend fun getProject(projectId: String) = KtProject(null, projectId, emptyList(), "Bathroom", null)
        override suspend fun getEstimator(projectId: String, estimatorToken: String?) = KtGenericEstimator(EstimatorType.SHOWER, token)
        override suspend fun getEstimatorToken(projectId: String) = token
        override suspend fun saveRecommendedProducts(projectId: String, recommendedProducts: List<KtProductEntry>) { saved = recommendedProducts }
        override suspend fun getRecommendedProducts(projectId: String) = saved
        override suspend fun saveEstimatorToken(projectId: String, estimatorToken: String) { token = estimatorToken }
        override suspend fun deleteProject2(projectId: String) = error("not used")
        override suspend fun renameProject2(projectId: String, projectName: String) = error("not used")
    }

    private val events = object : ProjectEventListener {
        override fun onInputEvent(event: analytics.events2.AnalyticsEvent) {}
        override fun onUserTypeSelected(userType: EstimatorUserRole?) {}
        override fun onNavigationEvent(event: analytics.events.AnalyticsEvent) {}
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
        repository = DefaultEstimatorRepository(
            api, EstimatorConfigRepository(api, Json { ignoreUnknownKeys = true }, FileSystem.SYSTEM),
            EstimatorStateStore(), projects, events
        )
    }

    @After
    fun stop() {
        server.stop(0)
    }

    private suspend fun identifier(): EstimatorIdentifier =
        (repository.observeIdentifiers("p1").first { it is Resource.Data || it is Resource.Error } as Resource.Data).value

    private suspend fun state(id: EstimatorIdentifier): EstimatorState =
        (repository.observeState(id).first { it is Resource.Data } as Resource.Data).value

    @Test
    fun aProjectWithoutTokenGetsOneAndKeepsIt() = runBlocking {
        assertNull(projects.token)
        val first = identifier()
        assertEquals(first.token, projects.token)
        assertEquals(EstimatorType.SHOWER, first.type)

        repository.submitAnswer(first, EstimatorAnswer.SingleChoice("custom"))
        assertEquals("shower-dimensions", state(first).step.code)

        // the next visit resumes the saved estimator at the open question instead of starting over
        val again = identifier()
        assertEquals(first.token, again.token)
        assertEquals("shower-dimensions", state(again).step.code)
    }

    @Test
    fun completingSavesTheCalculatedProductsIntoTheProject() = runBlocking {
        val id = identifier()
        repository.submitAnswer(id, EstimatorAnswer.SingleChoice("custom"))
        repository.submitAnswer(id, EstimatorAnswer.Dimensions(
            AnswerMeasurementSystem(MeasurementSystem.METRIC),
            listOf(
                AnswerSurface(surfaceType = AnswerSurfaceCode("FLOOR"), length = 1.0, width = 1.0),
                AnswerSurface(surfaceType = AnswerSurfaceCode("WALL"), length = 2.0, width = 1.5),
            )
        ))
        repository.submitAnswer(id, EstimatorAnswer.MultipleChoicesWithQuantity(listOf(AnswerCodeQuantity("drain", 2))))
        assertEquals(StepType.CALCULATE, state(id).step.stepType)
        assertNull(projects.saved)

        repository.remove(id)

        val saved = projects.saved
        assertNotNull(saved)
        val bySku = saved!!.associate { (it.variant?.code ?: it.baseProduct?.code) to it.quantity }
        assertEquals(2, bySku["DL-24"])
        assertTrue("membrane for a custom shower: $bySku", (bySku["MW-54"] ?: 0) > 0)
        assertFalse("no kit for a custom shower", bySku.containsKey("SK-3260"))
        assertEquals(StepType.COMPLETED, state(id).step.stepType)
    }
}
