/*
 * Holds every input the URL builder reads. create copies the config-derived fields from a
 * CmpConfig and adds the per-call choices.
 */
package app.cmp

import net.consentmanager.sdk.consentlayer.model.CmpConfig

/**
 * consent defaults to "" rather than null. The builders only check for null, so a default instance
 * still gets zt and an empty "#cmpimport=" fragment.
 */
internal data class CmpUrlParams(
    val useCase: UseCase,
    val id: String,
    val domain: String? = null,
    val gaid: String? = null,
    val language: String? = null,
    val appName: String? = null,
    val designId: Int? = null,
    val jumpToSettingsPage: Boolean = false,
    val isDebugMode: Boolean = false,
    val packageName: String? = null,
    val isTv: Boolean = false,
    val consent: String? = "",
    val addPurposes: List<String> = emptyList(),
    val addVendors: List<String> = emptyList(),
    val updateVendors: Boolean = false,
    val forceOpen: Boolean = false,
    val rejectAll: Boolean = false,
    val acceptAll: Boolean = false,
    val skipCookies: Boolean = false,
    val darkMode: Boolean = false,
) {
    companion object {
        /**
         * Inside with(config), names that are not parameters here, such as id, domain and gaid,
         * are read from config. The parameters purposes and vendors become addPurposes and
         * addVendors.
         */
        fun create(
            config: CmpConfig,
            useCase: UseCase,
            consent: String?,
            isTv: Boolean = false,
            purposes: List<String> = emptyList(),
            vendors: List<String> = emptyList(),
            forceOpen: Boolean = false,
            skipCookies: Boolean = false,
            updateVendors: Boolean = false,
            rejectAll: Boolean = false,
            acceptAll: Boolean = false,
            darkMode: Boolean = false,
        ) = with(config) {
            // Arguments are positional and must follow the constructor's order. Several neighbours
            // are same-typed Booleans, so swapping two of them would still compile.
            CmpUrlParams(
                useCase,
                id,
                domain,
                gaid,
                language,
                appName,
                designId,
                jumpToSettingsPage,
                isDebugMode,
                packageName,
                isTv,
                consent,
                purposes,
                vendors,
                updateVendors,
                forceOpen,
                rejectAll,
                acceptAll,
                skipCookies,
                darkMode,
            )
        }
    }
}
