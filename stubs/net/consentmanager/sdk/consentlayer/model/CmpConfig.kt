// Stands in for the consent SDK's CmpConfig (net.consentmanager.sdk): where the consent layer comes
// from (code id, domain), the app's name and the language, set once by the app.
package net.consentmanager.sdk.consentlayer.model

object CmpConfig {
    var id: String = ""
    var domain: String = ""
    var appName: String = ""
    var language: String = ""
    var gaid: String? = null
    var designId: Int? = null
    var jumpToSettingsPage: Boolean = false
    var isDebugMode: Boolean = false
    var packageName: String? = null
}
