/*
 * Runs DealerRepositoryImpl against a local BackendServer and checks which dealers each country
 * gets. repository wires a ProjectInfoProvider that carries the country in folderId, an API client
 * aimed at the app.apiBaseUrl system property, and a DealerListCache on the system file system.
 * Each test takes the first emission that is not Pending and expects Data or Error. setUp deletes
 * any cached list files, so every test reaches the server.
 */
package app.dealer2

import android.app.Application
import app.bootstrap.AppEnvironment
import app.dealer.DealerApi
import app.dealer.DealerListCache
import app.http3.ApiEndpoints
import app.http3.createClient
import app.project.bridge.ProjectInfoProvider
import app.resource.Resource
import backend.BackendServer
import com.solvodex.app.common.dealer.model.DealerType
import com.solvodex.app.renderer.model.MeasurementSystem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.DelegatingFlow

/** The dealer list the dealer tab shows: fetched from the store endpoint for the user's country, kept a day on disk. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DealerRepositoryTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // The server is started and set up for the app before any repository is built, and
        // tearDown stops it after each test.
        server = BackendServer.start().useForApp()
        // The list is kept a day in the temporary directory; start from the backend each time.
        FileSystem.SYSTEM.list(FileSystem.SYSTEM_TEMPORARY_DIRECTORY)
            .filter { it.name.startsWith("DealerList_") }
            .forEach { FileSystem.SYSTEM.delete(it) }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * The country travels in folderId. The lowercase "us" in one test is expected to work as well
     * as "CA".
     */
    private fun repository(country: String): DealerRepositoryImpl {
        val settings = object : ProjectInfoProvider {
            override val projectName: String? = null
            override val projectId: String? = "en"
            override val folderId: String? = country
            override val measurementSystem = DelegatingFlow<MeasurementSystem?>(flowOf(null))
        }
        // The base URL comes from a system property that must be set, or !! throws before any
        // request is made.
        val environment = AppEnvironment("test", System.getProperty("app.apiBaseUrl")!!, "", "", false)
        val api = DealerApi(createClient { }, ApiEndpoints(environment, settings))
        // ignoreUnknownKeys lets the decoder skip JSON fields the model does not declare.
        return DealerRepositoryImpl(DealerListCache(api, Json { ignoreUnknownKeys = true }, FileSystem.SYSTEM), settings)
    }

    /**
     * Fails with the resource's own text as the message when it is not Data, then unwraps the
     * value.
     */
    private fun <T> loaded(resource: Resource<T, Throwable>): T {
        assertTrue(resource.toString(), resource is Resource.Data)
        return (resource as Resource.Data).value
    }

    @Test
    fun aCanadianUserGetsTheCanadianStoresAndWholetailersButNoDistributor() = runBlocking {
        // getDealers may emit Pending first; the predicate makes first wait for the loaded or
        // failed result.
        val dealers = loaded(repository("CA").getDealers().first { it !is Resource.Pending }).dealers

        assertEquals(4, dealers.size)
        assertTrue(dealers.none { it.type == DealerType.DISTRIBUTOR })
        assertTrue(dealers.all { it.address.region?.isocode?.startsWith("CA-") == true })
    }

    @Test
    fun anAmericanUserAlsoGetsDistributors() = runBlocking {
        val dealers = loaded(repository("us").getDealers().first { it !is Resource.Pending }).dealers

        assertTrue(dealers.any { it.type == DealerType.DISTRIBUTOR })
        assertTrue(dealers.all { it.address.region?.isocode?.startsWith("US-") == true })
    }

    @Test
    fun anUnknownDealerNameEndsInAnError() = runBlocking {
        val result = repository("CA").getDealer("no-such-store").first { it !is Resource.Pending }

        // Being an Error is not enough: the cause must be a NoSuchElementException for the unknown
        // name.
        assertTrue(result.toString(), result is Resource.Error && result.error is NoSuchElementException)
    }
}
