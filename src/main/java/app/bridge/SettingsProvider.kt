/*
 * Supplies ProjectInfoProvider values from SettingsService: id, folder and name are read from the
 * current locale on each access, and the measurement system is the settings observable mapped
 * through toCommon.
 */
package app.bridge

import app.settings.SettingsService
import app.project.bridge.ProjectInfoProvider
import com.solvodex.app.renderer.model.MeasurementSystem
import kotlinx.coroutines.flow.map
import support.DelegatingFlow
import support.toDelegatingFlow

class SettingsProvider(private val settingsService: SettingsService) : ProjectInfoProvider {

    /**
     * Built once at construction, so every reader of measurementSystem gets the same flow.
     */
    private val measurementSystemFlow: DelegatingFlow<MeasurementSystem?> = settingsService
        .getMeasurementSystemObservable()
        .toFlow()
        .map {
            it.toCommon()
        }
        .toDelegatingFlow()

    /**
     * For a locale en_US, projectId is "en_US", folderId is "US" and projectName is "en".
     */
    override val projectId: String get() = settingsService.getLocale().toString()

    override val folderId: String get() = settingsService.getLocale().country

    override val projectName: String get() = settingsService.getLocale().language

    override val measurementSystem: DelegatingFlow<MeasurementSystem?> get() = measurementSystemFlow
}
