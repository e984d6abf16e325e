package app.estimator2

import settings.SettingsStore

class SettingsConfirmationStore(private val settings: SettingsStore) : ConfirmationStore {

    override fun shouldShowConfirmation(type: ConfirmationType): Boolean {
        // The stored flag means "do not show", so a missing key means the confirmation is shown.
        return !settings.getBoolean(type.confirmationKey, false)
    }

    override fun suppressConfirmation(type: ConfirmationType) {
        // This persists across sessions, and no method here clears it.
        settings.putBoolean(type.confirmationKey, true)
    }

}
