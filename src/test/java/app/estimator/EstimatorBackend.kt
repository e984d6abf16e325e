package app.estimator

import analytics.events.EstimatorUserRole
import app.bootstrap.AppEnvironment
import app.bootstrap.Logger
import app.cache.EstimatorConfigRepository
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
import backend.ProjectEndpoints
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
import kotlinx.serialization.json.Json
import okio.FileSystem
import support.DelegatingFlow
import java.net.InetSocketAddress

/**
 * What the estimator tests share: the backend stand-in's estimator endpoints on a free local port,
 * the app's v3 client over them, and the estimator repository over one project holding a shower
 * estimator. The estimator configurations the app caches on disk are cleared on start and on
 * stop(), which also ends the server, so no test reads another's.
 */
class EstimatorBackend {

    /**
     * Deletes one cached configuration file for each EstimatorType entry in the system temp
     * directory. okio's delete does not fail when the file is absent, so a clean directory is
     * fine.
     */
    private fun clearCachedConfigurations() = EstimatorType.entries.forEach {
        FileSystem.SYSTEM.delete(FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "EstimatorConfiguration_$it.json")
    }

    /**
     * Declared before the server and repository properties, so the deletion runs first during
     * initialisation.
     */
    init {
        clearCachedConfigurations()
    }

    /** One project holding a shower estimator; keeps the token and the products the app saves. */
    class Projects : ProjectRepository {
        /**
         * Null until an estimator token is saved. getEstimator and getEstimatorToken return
         * whatever it holds, so a test can set it directly.
         */
        var token: String? = null
        var saved: List<KtProductEntry>? = null
        override suspend fun getProject(projectId: String) = KtProject(null, projectId, emptyList(), "Bathroom", null)
        /**
         * Always returns a shower estimator carrying the current token, whatever the arguments.
         */
        override suspend fun getEstimator(projectId: String, estimatorToken: String?) = KtGenericEstimator(EstimatorType.SHOWER, token)
        override suspend fun getEstimatorToken(projectId: String) = token
        /**
         * Replaces the list rather than merging, so saved holds only the latest list.
         */
        override suspend fun saveRecommendedProducts(projectId: String, recommendedProducts: List<KtProductEntry>) { saved = recommendedProducts }
        override suspend fun getRecommendedProducts(projectId: String) = saved
        override suspend fun saveEstimatorToken(projectId: String, estimatorToken: String) { token = estimatorToken }
        /**
         * error() throws IllegalStateException, so any call that reaches these makes the test
         * fail.
         */
        override suspend fun deleteProject2(projectId: String) = error("not used")
        override suspend fun renameProject2(projectId: String, projectName: String) = error("not used")
    }

    val projects = Projects()

    val events = object : ProjectEventListener {
        override fun onInputEvent(event: analytics.events2.AnalyticsEvent) {}
        override fun onUserTypeSelected(userType: EstimatorUserRole?) {}
        override fun onNavigationEvent(event: analytics.events.AnalyticsEvent) {}
    }

    /**
     * Port 0 lets the OS pick a free port, which is read back through server.address; a backlog of
     * 0 takes the system default.
     */
    val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // EstimatorEndpoints receives every request whose path starts with /rest/v2/.
        createContext("/rest/v2/", EstimatorEndpoints(ProjectEndpoints()))
        start()
    }

    val api: EstimatorApiClient = run {
        val client = HttpClient(CIO) { install(ContentNegotiation) { json() } }
        // The base URL is built from the port the server was given above.
        val environment = AppEnvironment("test", "http://127.0.0.1:" + server.address.port, "", "", false)
        val info = object : ProjectInfoProvider {
            override val projectName: String? = null
            // These values feed ApiEndpoints; reading measurementSystem throws.
            override val projectId: String? = "en"
            override val folderId: String? = "US"
            override val measurementSystem: DelegatingFlow<MeasurementSystem?> get() = error("not used")
        }
        val logger = object : Logger {
            override fun log(message: String) {}
            override fun logError(exception: Throwable) {}
        }
        // The same HttpClient is passed for both client parameters.
        EstimatorApiClient(client, client, ApiEndpoints(environment, info), logger)
    }

    /**
     * ignoreUnknownKeys lets the cache parse configurations that contain fields the model lacks.
     */
    val repository = DefaultEstimatorRepository(
        api, EstimatorConfigRepository(api, Json { ignoreUnknownKeys = true }, FileSystem.SYSTEM),
        EstimatorStateStore(), projects, events
    )

    fun stop() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0)
        clearCachedConfigurations()
    }

    companion object {
        /** A product repository for flows that look up no product. */
        val noProducts = object : ProductRepository {
            // Every lookup throws, so a test that needs product data fails at the first lookup.
            override fun getProduct(productId: String): DelegatingFlow<Resource<KtProduct?, Throwable>> = error("not used")
            override fun getProductVariants(productId: String, productTypeCode: String): DelegatingFlow<Resource<KtProductVariantsWithType?, Throwable>> = error("not used")
            override fun getProductDownload(productId: String): DelegatingFlow<Resource<KtProductDownload?, Throwable>> = error("not used")
        }
    }
}
