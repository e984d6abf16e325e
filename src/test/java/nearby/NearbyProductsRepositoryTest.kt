/*
 * Checks that NearbyProductsRepository orders the dealers of a real catalogue by distance from the
 * device and reports each distance in kilometres. Each test starts a BackendServer for the app and
 * deletes cached dealer-list files. It then loads the Canadian dealers through the app's own
 * repository, cache and HTTP client. A catalogue fake hands those dealers to the repository under
 * test, alongside a LocationProvider whose fix is simulated through Robolectric's LocationManager
 * shadow. latest subscribes, drains the main looper and returns the last emitted state, which must
 * be a success.
 */
package nearby

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.bootstrap.AppEnvironment
import app.bridge.toCoreDealerList
import app.dealer.DealerApi
import app.dealer.DealerListCache
import app.dealer2.DealerRepositoryImpl
import app.events3.StateData
import app.http3.ApiEndpoints
import app.http3.createClient
import app.platform.DistanceCalculator
import app.platform.LocationProvider
import app.project.bridge.ProjectInfoProvider
import app.resource.Resource
import app.view2.PlanRepository
import backend.BackendServer
import com.dralanor.scratch.core.event.CancellableGroup
import com.dralanor.scratch.core.event.Observables
import com.dralanor.scratch.core.event.SCRATCHObservable
import com.solvodex.app.renderer.model.MeasurementSystem
import dealer2.CompleteDealer
import dealer2.Dealer2
import dealer2.DealerList2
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import platform.PermissionManager
import platform.PermissionStatus
import platform.PermissionType
import support.DelegatingFlow

/** The dealer list of the dealer tab: the backend's stores, nearest first from the device's position, with the distance shown in km. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NearbyProductsRepositoryTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // The server must be running before canadianDealers runs, because that method reads the
        // system property app.apiBaseUrl with !!, and a missing property throws there.
        server = BackendServer.start().useForApp()
        // Deletes DealerList_ files from the system temp directory, so a file left by an earlier
        // run can't be read in place of the server's answer.
        FileSystem.SYSTEM.list(FileSystem.SYSTEM_TEMPORARY_DIRECTORY)
            .filter { it.name.startsWith("DealerList_") }
            .forEach { FileSystem.SYSTEM.delete(it) }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Blocks until the repository emits its first non-Pending resource; anything other than
     * Resource.Data fails the cast and the test.
     */
    private fun canadianDealers(): DealerList2 = runBlocking {
        val settings = object : ProjectInfoProvider {
            override val projectName: String? = null
            override val projectId: String? = "en"
            override val folderId: String? = "CA"
            override val measurementSystem = DelegatingFlow<MeasurementSystem?>(flowOf(null))
        }
        val environment = AppEnvironment("test", System.getProperty("app.apiBaseUrl")!!, "", "", false)
        // The cache is given FileSystem.SYSTEM, the same file system that setUp clears.
        val repository = DealerRepositoryImpl(
            DealerListCache(DealerApi(createClient { }, ApiEndpoints(environment, settings)), Json { ignoreUnknownKeys = true }, FileSystem.SYSTEM),
            settings)
        (repository.getDealers().first { it !is Resource.Pending } as Resource.Data).value.toCoreDealerList()
    }

    /**
     * Every permission type reports the same fixed status, both as a value and as an observable
     * that emits that status once.
     */
    private fun permission(status: PermissionStatus) = object : PermissionManager {
        override fun getPermissionStatus(permissionType: PermissionType) = status
        override fun getPermissionStatusObservable(permissionType: PermissionType): SCRATCHObservable<PermissionStatus> = Observables.createJust(status)
    }

    /**
     * loadCatalog succeeds at once with the given dealers, while loadPlan stays pending.
     */
    private fun catalogue(dealers: DealerList2) = object : PlanRepository {
        override fun loadPlan(boreId: String): SCRATCHObservable<StateData<Dealer2>> = Observables.createJust(StateData.pending())
        override fun loadCatalog(): SCRATCHObservable<StateData<DealerList2>> = Observables.createJust(StateData.success(dealers))
    }

    /**
     * The OS location permissions are granted in both tests, so a denial comes only from the
     * PermissionManager fake passed to the repository.
     */
    private fun deviceAt(latitude: Double, longitude: Double) {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        }
        shadowOf(application.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
    }

    /**
     * Every state the repository emits is collected, and the last one is taken after the main
     * looper is idle. results.last() throws if nothing was emitted, and the assertion message is
     * that state's toString.
     */
    private fun latest(source: NearbyProductsSource): List<CompleteDealer> {
        val results = mutableListOf<StateData<List<CompleteDealer>>>()
        source.observeNearbyProducts().subscribeNext(CancellableGroup()) { results.add(it) }
        // The simulated fix and the catalogue's success are delivered through the main looper, so
        // nothing arrives until it runs.
        shadowOf(Looper.getMainLooper()).idle()
        val last = results.last()
        assertTrue(last.toString(), last.isSuccess)
        return last.data
    }

    @Test
    fun withLocationPermissionTheNearestStoreComesFirst() {
        deviceAt(43.70, -79.40) // Toronto
        val permissions = permission(PermissionStatus.AUTHORIZED)
        val location = LocationProvider(RuntimeEnvironment.getApplication(), permissions)
        val repository = NearbyProductsRepository(catalogue(canadianDealers()), location, permissions, DistanceCalculator())
        // What the dealer tab does once location is authorized, and on leaving (no callback stays registered).
        location.start()
        // The try/finally makes stop run even when latest fails.
        val dealers = try {
            latest(repository)
        } finally {
            location.stop()
        }

        assertEquals(listOf("Toronto Flooring Centre", "Laval Tile Depot", "Maple Floors Montréal", "Vancouver Floor House"),
            dealers.map { it.dealer.displayName })
        val kilometres = dealers.map { it.distanceInKilometres }
        // Comparing the distances with their own ascending sort checks that the order is nearest
        // first.
        assertEquals(kilometres.sortedBy { it }, kilometres)
        // Montréal is the third entry, about 504 km from the Toronto fix, with 15 km allowed
        // either way.
        assertEquals(504.0, dealers[2].distanceInKilometres, 15.0)
    }

    @Test
    fun withoutLocationPermissionTheListIsOrderedFromTheDefaultPosition() {
        deviceAt(49.28, -123.12) // Vancouver, but not allowed to be read
        val permissions = permission(PermissionStatus.DENIED)
        val repository = NearbyProductsRepository(catalogue(canadianDealers()), LocationProvider(RuntimeEnvironment.getApplication(), permissions), permissions, DistanceCalculator())

        val dealers = latest(repository)

        // A Vancouver fix would put the Vancouver store first. Finding it last shows that the
        // denied status kept the fix from being used.
        assertEquals("Laval Tile Depot", dealers.first().dealer.displayName)
        assertEquals("Vancouver Floor House", dealers.last().dealer.displayName)
    }
}
