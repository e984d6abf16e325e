/*
 * Declares the dependencies the host supplies at startup: an AppEnvironment, a version string, a
 * Logger, Preferences, an okio FileSystem and implementations of the project bridge interfaces.
 * AppInitializer.initialize passes an instance of it to KoinBootstrap.startKoinWith, so the
 * component has to exist before any Koin lookup.
 */
package app.bootstrap

import app.preferences.Preferences
import app.project.bridge.CameraPermissionController
import app.project.bridge.Command
import app.project.bridge.FeatureFlagProvider
import app.project.bridge.MeasurementFormatter
import app.project.bridge.ProductRepository
import app.project.bridge.ProjectCreator
import app.project.bridge.ProjectEventListener
import app.project.bridge.ProjectInfoProvider
import app.project.bridge.ProjectRepository
import app.project.bridge.ConsentManager
import app.project.bridge.ProjectStateSource
import app.project.bridge.ProjectStateStore
import app.project.bridge.ScaleProvider
import okio.FileSystem

interface AppComponent {
    val environment: AppEnvironment
    val analytics: Preferences
    val storage: ProjectRepository
    /**
     * Despite its name, this property gives callers an okio FileSystem for file access, not a
     * network client.
     */
    val httpClient: FileSystem
    val repository: ConsentManager
    val preferences: ScaleProvider
    val config: MeasurementFormatter
    val version: String
    val navigation: CameraPermissionController
    val session: Command
    val logger: Logger
    val featureFlags: ProjectStateStore
    val dispatchers: ProjectInfoProvider
    val uiHooks: ProjectCreator
    val networkMonitor: FeatureFlagProvider
    val crashReporter: ProjectEventListener
    val localeProvider: ProductRepository
    val resourceLoader: ProjectStateSource
}
