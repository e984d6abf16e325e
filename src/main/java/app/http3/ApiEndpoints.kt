/*
 * Builds the REST base URL and the language query string from the environment and the project
 * settings.
 */
package app.http3

import app.bootstrap.AppEnvironment
import app.project.bridge.ProjectInfoProvider

class ApiEndpoints(
    private val environment: AppEnvironment,
    private val settingsService: ProjectInfoProvider
) {

    /**
     * A folder id of "Main" gives baseUrl + "/rest/v2/acme-main"; a null folder id leaves the URL
     * ending in "acme-".
     */
    fun getApiUrl(): String =
        environment.baseUrl + "/rest/v2/acme-" + settingsService.folderId.orEmpty().lowercase()

    fun getLanguage(): String = settingsService.projectId.orEmpty()

    fun getLanguageQuery(): String = "lang=${getLanguage()}"
}
