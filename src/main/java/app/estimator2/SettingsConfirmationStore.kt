/*
 * Stores suppressed confirmations as boolean preferences keyed by confirmationKey.
 */
package app.estimator2

import app.preferences.Preferences

class SettingsConfirmationStore(private val settings: Preferences) : ConfirmationStore {

    override fun shouldShowConfirmation(type: ConfirmationType): Boolean {
        // A missing key reads false, so the prompt shows until suppressConfirmation runs.
        return !settings.getBoolean(type.confirmationKey, false)
    }

    override fun suppressConfirmation(type: ConfirmationType) {
        settings.putBoolean(type.confirmationKey, true)
    }

}
