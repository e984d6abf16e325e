/*
 * Checks that the account deletion dialog's confirm button is enabled only while its text field
 * holds the confirmation word, whatever the letter case or surrounding spaces. The test writes
 * into the presenter's text field and reads the button's enabled flag after each edit.
 */
package app.accountdeletion;

import android.app.Application;

import app.localization2.Localizer;
import app.localization2.TranslationKey;
import app.platform.LocalizationKey;
import app.ui3.LoadingItemImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The confirm row of the account deletion dialog follows the word typed into its field. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountDeletionDialogPresenterTest {
    private static final Localizer KEYS = new Localizer() {
        @Override public String getLocale() { return "en"; }
        @Override public void setLocale(String locale) { }
        @Override public String lookup(String locale, TranslationKey key, Object... values) { return translate(key); }
        @Override public String translate(TranslationKey key, Object... values) {
            // Only the magic-word key gets a real word, "Delete"; any other key yields its own
            // name.
            return key == LocalizationKey.ACCOUNT_DELETION_DIALOG_MAGIC_WORD ? "Delete" : String.valueOf(key);
        }
        @Override public Set<String> getAvailableLocales() { return Collections.singleton("en"); }
    };

    private static boolean confirmShown(AccountDeletionDialogPresenter presenter) {
        // Comparing with Boolean.TRUE counts anything but true as not shown. The cast expects the
        // confirm button to be a LoadingItemImpl and throws ClassCastException if it is not.
        return Boolean.TRUE.equals(((LoadingItemImpl) presenter.getConfirmButton()).isEnabled());
    }

    @Test
    public void theConfirmRowShowsOnlyForTheConfirmationWord() {
        // The first and third constructor arguments are left null; the test only touches the text
        // field and the confirm button.
        AccountDeletionDialogPresenter presenter = new AccountDeletionDialogPresenter(null, KEYS, null);

        // "Delet" is a prefix of the word, so a partial match must leave the button disabled.
        presenter.getTextField().updateText("Delet");
        assertFalse(confirmShown(presenter));

        // Surrounding spaces and letter case don't matter.
        presenter.getTextField().updateText("  dELETE ");
        assertTrue(confirmShown(presenter));

        // Clearing the field disables the button again, so the state follows each edit rather than
        // staying on once it matched.
        presenter.getTextField().updateText("");
        assertFalse(confirmShown(presenter));
    }
}
