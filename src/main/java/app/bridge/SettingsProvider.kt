package app.bridge

import app.settings.SettingsService
import app.project.bridge.ProjectInfoProvider
import com.solvodex.app.renderer.model.MeasurementSystem
import kotlinx.coroutines.flow.map
import support.DelegatingFlow
import support.toDelegatingFlow

class SettingsProvider(private val settingsService: SettingsService) : ProjectInfoProvider {

    /**
     * Built once at construction, so every getMeasurementSystem call returns the same flow
     * instance.
     */
    private val measurementSystemFlow: DelegatingFlow<MeasurementSystem> = settingsService
        .measurementSystem()
        .toFlow()
        .map {
            it.toMeasurementSystem()
        }
        .toDelegatingFlow()

    /**
     * Id, folder and name all come from the current locale, e.g. "en_US", "US" and "en".
     */
    override fun getProjectId(): String = settingsService.getLocale().toString()

    override fun getFolderId(): String = settingsService.getLocale().country

    override fun getProjectName(): String = settingsService.getLocale().language

    override fun getMeasurementSystem(): DelegatingFlow<MeasurementSystem> = measurementSystemFlow
}
