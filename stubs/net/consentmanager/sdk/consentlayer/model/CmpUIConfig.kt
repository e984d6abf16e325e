// Stands in for the consent SDK's CmpUIConfig (net.consentmanager.sdk): how the consent layer shows
// (a dialog over the screen or a screen of its own) and whether back may close it.
package net.consentmanager.sdk.consentlayer.model

enum class CmpUIStrategy { DIALOG, ACTIVITY }

object CmpUIConfig {
    var activityPreventBackPress: Boolean = false
    var uiStrategy: CmpUIStrategy = CmpUIStrategy.DIALOG
}
