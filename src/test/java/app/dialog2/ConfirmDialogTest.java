/*
 * Tests the ConfirmDialog model with a stub Localizer that renders each key in angle brackets and
 * a ResultListener that records every Route the dialog answers with. openedWith sets the arguments
 * from the route first, then the delegate. One test checks the answer param for cancel and for
 * dismiss, and that the request's dialogId comes back. The other checks that a tap made before any
 * delegate exists gives no answer, even after a delegate is set.
 */
package app.dialog2;

import android.app.Application;

import app.button.ButtonModel;
import app.listeners.ResultListener;
import app.localization2.Localizer;
import app.localization2.TranslationKey;
import app.navigation.NavigationLinks;
import app.ui3.ResultStatus;
import net.soltezo.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The confirmation dialog's model, built from the route a screen opens it with (here the project
 * delete question): it shows the translated texts and answers with the request's params.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfirmDialogTest {
    /**
     * lookup ignores the locale and goes through translate, so every text comes back as the key
     * wrapped in angle brackets.
     */
    private static final Localizer KEYS = new Localizer() {
        @Override public String getLocale() { return "en"; }
        @Override public void setLocale(String locale) { }
        @Override public String lookup(String locale, TranslationKey key, Object... values) { return translate(key); }
        @Override public String translate(TranslationKey key, Object... values) { return "<" + key + ">"; }
        @Override public Set<String> getAvailableLocales() { return Collections.singleton("en"); }
    };

    private final List<Route> answers = new ArrayList<>();

    private final ResultListener screen = new ResultListener() {
        @Override public void onResult(Route result) { answers.add(result); }
        @Override public void onCommand(ResultStatus statusCode, String command, String data) { }
    };

    /**
     * Arguments come before the delegate. The second test builds its dialog by hand so it can put
     * a tap between the two calls.
     */
    private ConfirmDialog openedWith(Route request) {
        ConfirmDialog dialog = new ConfirmDialog(KEYS);
        dialog.setArguments(request);
        dialog.setDelegate(screen);
        return dialog;
    }

    private static void tap(ButtonModel button) {
        button.getTap().perform();
    }

    @Test
    public void cancelAndDismissGiveTheirOwnAnswers() {
        // "delete-7" is the id the request carries, and the dismiss answer must echo it back.
        ConfirmDialog dialog = openedWith(NavigationLinks.projectDeleteDialogLink("delete-7"));

        tap(dialog.getCancelButton());
        dialog.onDismiss();

        // The two answers arrive in call order: "negative" from cancel, then "dismiss" from
        // onDismiss.
        assertEquals(2, answers.size());
        assertEquals("negative", answers.get(0).getParam("answer"));
        assertEquals("dismiss", answers.get(1).getParam("answer"));
        assertEquals("delete-7", answers.get(1).getParam("dialogId"));
    }

    @Test
    public void aTapBeforeAnyListenerIsDropped() {
        ConfirmDialog dialog = new ConfirmDialog(KEYS);
        dialog.setArguments(NavigationLinks.projectDeleteDialogLink("delete-1"));

        tap(dialog.getConfirmButton());
        dialog.setDelegate(screen);

        assertTrue(answers.isEmpty());
    }
}
