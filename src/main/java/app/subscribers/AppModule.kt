package app.subscribers

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.binding2.ImageResolverHolder
import app.bridge.DealerServiceAdapter
import app.bridge.FloorPlanHeatingAdapter
import app.bridge.RendererFactory
import app.di3.AppConfig
import app.di3.AppComponent as PlatformComponent
import app.http.HttpClient
import app.image.ImageResolverImpl
import app.json.JsonFactory
import app.json.JsonReaderFactory
import app.network.ConnectionTypeSource
import app.network.NetworkMonitor
import app.operation.ExecutorOperationQueue
import app.operation.MainThreadQueue
import app.platform.AndroidPermissionManager
import app.platform.BundleReader
import app.platform.ConsentManagerService
import app.platform.DeviceInfoProvider
import app.platform.DistanceCalculator as DistanceCalculatorImpl
import app.platform.FirebaseAnalyticsTracker
import app.platform.FloorPlanSnapshotter
import app.platform.HapticVibrator
import app.platform.LocationProvider as OptionMode
import app.platform.PdfExporter
import app.platform.PlacesRepository
import app.platform.PushTokenProvider
import app.platform.RemoteConfigStore
import app.res.InjectionScope
import app.view2.ExpressionBuilder
import app.view2.PlanRepository
import app.view2.ViewFactory
import configuration.AppConfiguration
import configurator.DefaultConfigurator
import flavor.ProductionAppConfig
import flavor.StagingAppConfig
import httpclient.HttpClientImpl
import httpengine.DiskCache
import httpengine.HttpRequest
import json.JsonResolver
import json.MutableJsonNode
import kotlin.math.max
import kotlin.math.min
import logging.AndroidLogBackend
import logging.Logger
import platform.AppContext
import platform.ContentService
import platform.DistanceCalculator
import platform.PermissionManager as EngineTypeMapper
import platform.KeyValueStore
import platform.LoadingListener
import platform.Localizer
import platform.Notifier
import platform.PermissionRequester
import platform.ScreenDelegate
import prefstore.PreferenceStore
import app.lifecycle.ApplicationStateAndroid
import timer.TimerScheduler

class AppModule(
    private val appContext: Context,
    private val sharedPreferences: SharedPreferences,
) : PlatformComponent {

    /**
     * One instance is exposed as crashReporter, handed to AndroidPermissionManager and observed on
     * the process lifecycle.
     */
    private val lifecycleObserver = ApplicationStateAndroid()
    override val crashReporter: ApplicationStateAndroid = lifecycleObserver

    /**
     * One thread fewer than the core count, but never below one. For example, 8 cores give 7 and 1
     * core gives 1.
     */
    private val operationQueue = ExecutorOperationQueue(
        max(Runtime.getRuntime().availableProcessors() - 1, 1),
        "OperationQueue",
    )

    private val dispatchQueue = ExecutorOperationQueue(
        max(Runtime.getRuntime().availableProcessors() - 1, 1),
        "DispatchQueue",
    )

    /**
     * Twice the core count, capped at 4. For example, 1 core gives 2 and 2 or more cores give 4.
     */
    private val networkQueue = ExecutorOperationQueue(
        min(Runtime.getRuntime().availableProcessors() * 2, 4),
        "NetworkQueue",
    )

    /**
     * Runs on every construction of this module. A second instance repeats these global
     * registrations.
     */
    init {
        AppConfiguration.configure(DefaultConfigurator())
        Logger.setBackend(AndroidLogBackend())

        InjectionScope.get().bindInstance(
            MainThreadQueue::class.java,
            MainThreadQueue.create() as MainThreadQueue,
        )

        ImageResolverHolder.resolver = ImageResolverImpl()
        // The cast throws ClassCastException if CrashReporter is not a LifecycleObserver.
        ProcessLifecycleOwner.get().lifecycle.addObserver(crashReporter as LifecycleObserver)
    }

    /**
     * Members declared with get() build a new object on every read. Members assigned with = share
     * one instance for the module's lifetime.
     */
    override val permissionChecker: TimerScheduler.TimerSchedulerFactory
        get() = TimerScheduler.TimerSchedulerFactory(MainThreadQueue.create())
    override val jsonCodec: LoadingListener
        get() = HapticVibrator(appContext)
    /**
     * Callers receive the same dispatchQueue that PlacesRepository uses.
     */
    override val currencyFormatter: ExecutorOperationQueue = dispatchQueue
    override val preferencesStore: PreferenceStore
        get() = PreferenceStore(sharedPreferences, true)
    override val deviceInfo: PermissionRequester
        get() = FloorPlanSnapshotter(appContext)

    // Reads the companion object before creating and registering a new instance.
    override val photoStore: OptionMode
        get() = OptionMode.run {
            val engineTypeMapper = InjectionScope.get().resolveClass(EngineTypeMapper::class.java)
            val service = OptionMode(appContext, engineTypeMapper)
            // Each read creates a new OptionMode and binds it, so the registry holds the one from
            // the latest read.
            InjectionScope.get().bindInstance(OptionMode::class.java, service)
            service
        }

    override val catalogRepository: Localizer
        get() = BundleReader()
    override val analytics: UiThreadQueueBridge
        get() = UiThreadQueueBridge()
    override val eventBus: ExpressionBuilder
        get() = FloorPlanHeatingAdapter()
    override val priceRepository: DistanceCalculator
        get() = DistanceCalculatorImpl()
    override val projectRepository: KeyValueStore
        get() = RemoteConfigStore()
    /**
     * Throws if the application info has no data directory.
     */
    override val localStoragePath: String
        get() = appContext.applicationInfo.dataDir!!
    /**
     * Yields an empty string when external storage has no cache directory.
     */
    override val externalTempStoragePath: String
        get() = appContext.externalCacheDir?.absolutePath ?: ""

    // HTTP client backed by a 10 MiB disk cache in the app cache directory.
    override val locationProvider: HttpClient
        get() = HttpClientImpl.Builder()
            .client(
                HttpRequest.Builder()
                    .cache(DiskCache(appContext.cacheDir, 10_485_760L))
                    .build()
            )
            .build()
    override val timeProvider: Notifier
        get() = PushTokenProvider()
    /**
     * The same pool that notifications passes to PlacesRepository.
     */
    override val ioQueue: ExecutorOperationQueue = operationQueue
    override val config: AppContext
        get() = DeviceInfoProvider(appContext)
    /**
     * Reuses the single network pool instead of creating one per read.
     */
    override val remoteDataSource: ExecutorOperationQueue = networkQueue
    override val pathResolver: JsonResolver
        get() = JsonReaderFactory()
    override val userSettings: FirebaseAnalyticsTracker
        get() = FirebaseAnalyticsTracker(appContext)
    override val sessionCache: ContentService
        get() = PdfExporter(appContext)
    override val fileCache: MutableJsonNode
        get() = JsonFactory()
    override val costCodeRepository: AndroidPermissionManager
        get() = AndroidPermissionManager(appContext, sharedPreferences, lifecycleObserver).apply {
            // The binding repeats on each read of costCodeRepository.
            InjectionScope.get().bindInstance(AndroidPermissionManager::class.java, this)
        }
    override val notifications: PlacesRepository
        get() = PlacesRepository(operationQueue, dispatchQueue, appContext)
    override val syncTask: ScreenDelegate
        get() = ConsentManagerService().apply {
            // Every read creates and binds a fresh ConsentManagerService.
            InjectionScope.get().bindInstance(ConsentManagerService::class.java, this)
        }
    override val sessionManager: PlanRepository
        get() = DealerServiceAdapter()

    override fun createSyncRunner(deviceService: AppContext): ViewFactory = RendererFactory(deviceService)

    override val networkClient: ConnectionTypeSource
        get() = NetworkMonitor(appContext).apply {
            // Every read creates and binds a fresh NetworkMonitor.
            InjectionScope.get().bindInstance(NetworkMonitor::class.java, this)
        }

    // The build flavor is inlined as a constant.
    override val configOverride: AppConfig
        get() = when {
            "production".contains("production") -> ProductionAppConfig()
            "production".contains("staging") -> StagingAppConfig()
            else -> error("Flavor not supported production")
        }
    /**
     * Every read creates a new instance sized at twice the core count, capped at 4; for example, 3
     * cores give 4.
     */
    override val uiController: StatusException
        get() = StatusException(
            (Runtime.getRuntime().availableProcessors() * 2).coerceAtMost(4),
            "ioQueue",
        )
}
