/*
 * Builds the dependency set for the imported project-level component by resolving services from an
 * injection scope and wrapping each one in a bridge adapter. Every property is a val with an
 * initializer, so all resolveClass calls run once, during construction, and the scope's bindings
 * have to be in place before this class is created. A few values come straight from the platform
 * instead: the system file system, the app's data directory, a preference store over the given
 * shared preferences, and a freshly built logger.
 */
package app.subscribers

import android.content.Context
import android.content.SharedPreferences
import app.analytics.AnalyticsTracker
import app.auth.TokenService
import app.bridge.AnalyticsTracker as AnalyticsAdapter
import app.bridge.ArCompatibilityPresenter
import app.bridge.ConnectivityAdapter
import app.bridge.ConsentManagerAdapter
import app.bridge.DeviceAdapter
import app.bridge.FormattingAdapter
import app.bridge.ProductRepositoryImpl
import app.bridge.ProjectCreator
import app.bridge.ProjectRepositoryImpl
import app.bridge.RemoteConfigAdapter
import app.bridge.SettingsProvider
import app.bridge.UserTokenProvider
import app.bridge.VibrationController
import app.bridge.toCommon
import app.di3.AppConfig
import app.network.ConnectionTypeSource
import app.platform.CrashlyticsLogger
import app.bootstrap.AppComponent as ProjectDependencies
import app.project.bridge.Command
import app.projectlist.ProjectListNavigator
import app.res.InjectionScope
import app.task.TaskFactory
import app.faq.FaqRepository
import okio.FileSystem
import platform.AppContext
import platform.LoadingListener
import platform.ScreenDelegate
import app.preferences.MeasurementFormatter as FormattingService
import app.preferences.RemoteConfig
import app.settings.SettingsService
import prefstore.PreferenceStore

class AppComponent(
    scope: InjectionScope,
    context: Context,
    sharedPreferences: SharedPreferences,
) : ProjectDependencies {
    override val environment = scope.resolveClass(AppConfig::class.java).toCommon()
    override val httpClient = FileSystem.SYSTEM
    /**
     * The non-null assertion throws a NullPointerException if the data directory is null.
     */
    override val version = context.applicationInfo.dataDir!!
    override val config = scope.resolveClass(FormattingService::class.java).run(::FormattingAdapter)
    override val crashReporter = scope.resolveClass(AnalyticsTracker::class.java).run(::AnalyticsAdapter)
    override val dispatchers = scope.resolveClass(SettingsService::class.java).run(::SettingsProvider)
    override val uiHooks = scope.resolveClass(TaskFactory::class.java).run(::ProjectCreator)
    /**
     * Declared explicitly as Command, so the VibrationController wrapper has to satisfy that type.
     */
    override val session: Command = scope.resolveClass(LoadingListener::class.java).run(::VibrationController)
    override val repository = scope.resolveClass(ScreenDelegate::class.java).run(::ConsentManagerAdapter)
    override val preferences = scope.resolveClass(AppContext::class.java).run(::DeviceAdapter)
    /**
     * TaskFactory is resolved again here after uiHooks, and FaqRepository is resolved here and
     * once more for localeProvider; storage combines both resolved services.
     */
    override val storage = scope.resolveClass(TaskFactory::class.java).let {
        val restRepository = scope.resolveClass(FaqRepository::class.java)
        ProjectRepositoryImpl(it, restRepository)
    }
    override val localeProvider = scope.resolveClass(FaqRepository::class.java).run(::ProductRepositoryImpl)
    override val resourceLoader = scope.resolveClass(ConnectionTypeSource::class.java).run(::ConnectivityAdapter)
    override val networkMonitor = scope.resolveClass(RemoteConfig::class.java).run(::RemoteConfigAdapter)
    override val navigation = scope.resolveClass(ProjectListNavigator::class.java).run(::ArCompatibilityPresenter)
    override val featureFlags = scope.resolveClass(TokenService::class.java).run(::UserTokenProvider)
    /**
     * Passes the same true flag that AppModule uses when it builds its own preference store over
     * shared preferences.
     */
    override val analytics = PreferenceStore(sharedPreferences, true)
    override val logger = CrashlyticsLogger()
}
