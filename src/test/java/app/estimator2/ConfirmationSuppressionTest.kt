package app.estimator2

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefstore.PreferenceStore

/**
 * "Do not show again" on the estimator's close/edit confirmation: the store asks the app's
 * preferences, so a suppressed type stays suppressed for a new store over the same preferences,
 * and suppressing one type leaves the other shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfirmationSuppressionTest {

    private fun newStore(): ConfirmationStore {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
        return SettingsConfirmationStore(PreferenceStore(prefs, true))
    }

    @Test
    fun suppressedTypeStaysSuppressedAndOtherTypeStillAsks() {
        val store = newStore()
        assertTrue(store.shouldShowConfirmation(ConfirmationType.CLOSE))
        assertTrue(store.shouldShowConfirmation(ConfirmationType.EDIT))

        store.suppressConfirmation(ConfirmationType.CLOSE)

        val reopened = newStore()
        assertFalse(reopened.shouldShowConfirmation(ConfirmationType.CLOSE))
        assertTrue(reopened.shouldShowConfirmation(ConfirmationType.EDIT))
    }
}
