/*
 * Implements the platform component interface by building Android-backed services from the
 * application context and shared preferences. Field initializers first create the lifecycle
 * observer and three executor queues. The init block then configures global logging and
 * configuration, binds a main-thread queue into the global injection scope, installs the image
 * resolver and registers the observer with the process lifecycle. Each getter either returns one
 * of the shared fields or constructs a new object, and several constructing getters also bind
 * their result into the global scope, so every call binds another instance.
 */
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
     * One observer is shared three ways: getCrashReporter returns it, init registers it with the
     * process lifecycle, and AndroidPermissionManager receives it.
     */
    private val lifecycleObserver = ApplicationStateAndroid()
    override fun getCrashReporter(): ApplicationStateAndroid = lifecycleObserver

    /**
     * Sized as max(cores - 1, 1): 8 cores give 7, while a single core still gives 1.
     */
    private val operationQueue = ExecutorOperationQueue(
        max(Runtime.getRuntime().availableProcessors() - 1, 1),
        "OperationQueue",
    )

    /**
     * Uses the same sizing as operationQueue but is a separate instance, returned by
     * getCurrencyFormatter and passed to PlacesRepository.
     */
    private val dispatchQueue = ExecutorOperationQueue(
        max(Runtime.getRuntime().availableProcessors() - 1, 1),
        "DispatchQueue",
    )

    /**
     * Sized as min(cores * 2, 4): 1 core gives 2, and 2 or more cores give 4.
     */
    private val networkQueue = ExecutorOperationQueue(
        min(Runtime.getRuntime().availableProcessors() * 2, 4),
        "NetworkQueue",
    )

    /**
     * Runs after the field initializers above it, so the observer and the queues already exist
     * when getCrashReporter is called here.
     */
    init {
        AppConfiguration.configure(DefaultConfigurator())
        Logger.setBackend(AndroidLogBackend())

        // The result of create() is cast to MainThreadQueue, which throws a ClassCastException if
        // a different type comes back.
        InjectionScope.get().bindInstance(
            MainThreadQueue::class.java,
            MainThreadQueue.create() as MainThreadQueue,
        )

        ImageResolverHolder.resolver = ImageResolverImpl()
        // Registering here means the observer begins receiving process lifecycle events as soon as
        // the module is constructed.
        ProcessLifecycleOwner.get().lifecycle.addObserver(getCrashReporter() as LifecycleObserver)
    }

    /**
     * Getters that build an object build a new one on every call. Getters returning a queue field
     * share one instance for the module's lifetime.
     */
    override fun getPermissionChecker(): TimerScheduler.TimerSchedulerFactory =
        TimerScheduler.TimerSchedulerFactory(MainThreadQueue.create())
    override fun getJsonCodec(): LoadingListener =
        HapticVibrator(appContext)
    override fun getCurrencyFormatter(): ExecutorOperationQueue = dispatchQueue
    override fun getPreferencesStore(): PreferenceStore =
        PreferenceStore(sharedPreferences, true)
    override fun getDeviceInfo(): PermissionRequester =
        FloorPlanSnapshotter(appContext)

    // Reads the companion object before creating and registering a new instance.
    override fun getPhotoStore(): OptionMode =
        OptionMode.run {
            // The permission dependency is taken from the global scope rather than built here; the
            // new instance is then bound under its own class.
            val engineTypeMapper = InjectionScope.get().resolveClass(EngineTypeMapper::class.java)
            val service = OptionMode(appContext, engineTypeMapper)
            InjectionScope.get().bindInstance(OptionMode::class.java, service)
            service
        }

    override fun getCatalogRepository(): Localizer =
        BundleReader()
    override fun getAnalytics(): UiThreadQueueBridge =
        UiThreadQueueBridge()
    override fun getEventBus(): ExpressionBuilder =
        FloorPlanHeatingAdapter()
    override fun getPriceRepository(): DistanceCalculator =
        DistanceCalculatorImpl()
    override fun getProjectRepository(): KeyValueStore =
        RemoteConfigStore()
    /**
     * The non-null assertion throws a NullPointerException if the data directory is null.
     */
    override fun getLocalStoragePath(): String =
        appContext.applicationInfo.dataDir!!
    /**
     * Returns an empty string instead of null when externalCacheDir is null, for example when
     * shared storage is unavailable.
     */
    override fun getExternalTempStoragePath(): String =
        appContext.externalCacheDir?.absolutePath ?: ""

    // HTTP client backed by a 10 MiB disk cache in the app cache directory.
    override fun getLocationProvider(): HttpClient =
        HttpClientImpl.Builder()
            .client(
                HttpRequest.Builder()
                    .cache(DiskCache(appContext.cacheDir, 10_485_760L))
                    .build()
            )
            .build()
    override fun getTimeProvider(): Notifier =
        PushTokenProvider()
    /**
     * Returns the shared operationQueue field, so every caller gets the same queue.
     */
    override fun getIoQueue(): ExecutorOperationQueue = operationQueue
    override fun getConfig(): AppContext =
        DeviceInfoProvider(appContext)
    override fun getRemoteDataSource(): ExecutorOperationQueue = networkQueue
    override fun getPathResolver(): JsonResolver =
        JsonReaderFactory()
    override fun getUserSettings(): FirebaseAnalyticsTracker =
        FirebaseAnalyticsTracker(appContext)
    override fun getSessionCache(): ContentService =
        PdfExporter(appContext)
    override fun getFileCache(): MutableJsonNode =
        JsonFactory()
    /**
     * Each call builds a new manager around the shared lifecycleObserver and binds that manager
     * into the global scope.
     */
    override fun getCostCodeRepository(): AndroidPermissionManager =
        AndroidPermissionManager(appContext, sharedPreferences, lifecycleObserver).apply {
            InjectionScope.get().bindInstance(AndroidPermissionManager::class.java, this)
        }
    /**
     * Both queues passed here are the module's shared instances, not new ones.
     */
    override fun getNotifications(): PlacesRepository =
        PlacesRepository(operationQueue, dispatchQueue, appContext)
    override fun getSyncTask(): ScreenDelegate =
        ConsentManagerService().apply {
            InjectionScope.get().bindInstance(ConsentManagerService::class.java, this)
        }
    override fun getSessionManager(): PlanRepository =
        DealerServiceAdapter()

    /**
     * The device service comes from the caller rather than being built from appContext.
     */
    override fun createSyncRunner(deviceService: AppContext): ViewFactory = RendererFactory(deviceService)

    /**
     * Each call creates a new monitor and binds it into the global scope under NetworkMonitor.
     */
    override fun getNetworkClient(): ConnectionTypeSource =
        NetworkMonitor(appContext).apply {
            InjectionScope.get().bindInstance(NetworkMonitor::class.java, this)
        }

    // The build flavor is inlined as a constant.
    override fun getConfigOverride(): AppConfig =
        when {
            "production".contains("production") -> ProductionAppConfig()
            "production".contains("staging") -> StagingAppConfig()
            else -> error("Flavor not supported production")
        }
    /**
     * Builds a new object on every call using the networkQueue formula min(cores * 2, 4), so 1
     * core gives 2 and more cores give 4; it is none of the shared queue fields.
     */
    override fun getUiController(): StatusException =
        StatusException(
            (Runtime.getRuntime().availableProcessors() * 2).coerceAtMost(4),
            "ioQueue",
        )
}
