/*
 * Takes the consent service through a refusal at start and an acceptance from settings, using a
 * real Robolectric activity. The consent layer appears as an alert dialog. The main looper is
 * idled after each step so posted work runs before the latest dialog is fetched or the outcome is
 * checked. Firebase Analytics and Crashlytics are then queried to see whether data collection
 * follows the choice.
 */
package app.platform;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import app.config.ConsentConfig;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentManagerServiceTest {

    /**
     * Runs pending main-thread work first, then returns the most recent dialog Robolectric
     * recorded.
     */
    private static AlertDialog shownDialog() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void consentAtStartBlocksBackAndRefusalTurnsCollectionOff() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ConsentManagerService consent = new ConsentManagerService();
        consent.attach(new ConsentConfig("", "en", ""));
        consent.setActivity(activity);
        // Before the user makes any choice, the selected flag reads true.
        assertTrue(consent.getSelected());

        consent.openConsentLayerPreventBack();
        AlertDialog layer = shownDialog();
        assertTrue(layer.isShowing());
        // Back is simulated directly on the dialog. With the prevent-back opening, the dialog must
        // stay visible afterwards.
        layer.onBackPressed();
        assertTrue("back must not close the consent layer at start", layer.isShowing());

        // The negative button is the refusal. Idling the looper lets its effects settle before the
        // checks below.
        layer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(consent.getSelected());
        assertFalse(FirebaseAnalytics.getInstance(activity).isCollectionEnabled());
        // A log written after refusal is expected to be left out of the recorded logs.
        FirebaseCrashlytics.getInstance().log("after refusal");
        assertFalse(FirebaseCrashlytics.getInstance().getLogs().contains("after refusal"));

        // From settings the layer opens again, as a dialog back may close; accepting turns collection on.
        consent.reload();
        AlertDialog again = shownDialog();
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(FirebaseAnalytics.getInstance(activity).isCollectionEnabled());
        // After acceptance, the service's title is expected to read accepted.
        assertEquals("accepted", consent.getTitle());
    }
}
