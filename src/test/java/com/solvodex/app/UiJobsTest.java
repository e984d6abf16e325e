package com.solvodex.app;

import android.widget.TextView;

import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
import app.res.ColorRes;

import com.solvodex.app.base.MainActivity;

import net.soltezo.Route;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The ui part's jobs from the program's start: bound views show their models and follow their
 * changes, a tap reaches its TapAction, and BaseActivity's dialogs open from a Route and answer.
 */
public class UiJobsTest extends AppJobTest {

    @Test
    public void theTabBarShowsItsModelsTitlesAndFollowsTheTappedTab() throws Exception {
        screen.launch();
        TextView home = (TextView) screen.waitFor("Home");
        TextView more = (TextView) screen.waitFor("More");
        int selected = home.getContext().getColor(ColorRes.SELECTED);
        int unselected = home.getContext().getColor(ColorRes.UNSELECTED);
        assertEquals(selected, home.getCurrentTextColor());
        assertEquals(unselected, more.getCurrentTextColor());

        screen.tap("More");

        assertNotNull(screen.waitFor("Settings section"));
        assertEquals(selected, more.getCurrentTextColor());
        assertEquals(unselected, home.getCurrentTextColor());
    }

    /** The More tab's logo row has the version number as its title, over the build number. */
    @Test
    public void theLogoRowTitlesTheVersionNumberOverTheBuildNumber() throws Exception {
        screen.launch();
        screen.tap("More");
        assertEquals(app.R.id.titleView, screen.waitFor("Version number: 1.12.1").getId());
        assertTrue(top("Version number: 1.12.1") < top("Version code: 2214002"));
    }

    @Test
    public void aNewRegionIsAskedForInAConfirmationAndTheAnswerSwitchesIt() throws Exception {
        MainActivity activity = (MainActivity) screen.launch();
        screen.tap("More");
        screen.settle();
        screen.scrollTo("Settings region");
        screen.tap("Settings region");
        screen.settle();
        screen.tap("Settings region canada french");

        assertNotNull(screen.waitFor("Settings region prompt"));
        screen.tap("Confirmation");
        screen.settle();

        assertEquals("fr-CA", RuntimeEnvironment.getApplication().getSharedPreferences("prefs_solvodex", 0)
                .getString("LANGUAGE_TAG_KEY", null));
        // the app starts again on Home
        assertNotSame(activity, screen.top());
        assertTrue(screen.top() instanceof MainActivity);
    }

    @Test
    public void theAccountDeletionResultOpensTheErrorOrTheInfoPanel() throws Exception {
        MainActivity activity = (MainActivity) screen.launch();
        screen.tap("More");
        screen.settle();

        // the delete-account dialog's answer, handed to the screen as its result route
        activity.handleRoute(NavigationLinks.deleteAccountResultLink(false));
        assertNotNull(screen.waitFor("Account deletion error"));
        screen.tap("Close");
        screen.settle();
        assertNull(screen.find("Account deletion error"));

        activity.handleRoute(NavigationLinks.deleteAccountResultLink(true));
        assertNotNull(screen.waitFor("Account deletion success"));
        screen.tap("Account deletion success");
        screen.settle();
        assertNull(screen.find("Account deletion success"));
    }

    @Test
    public void theInfoPickerAndLoadingDialogsOpenFromTheirRoutesAndClose() throws Exception {
        MainActivity activity = (MainActivity) screen.launch();

        // the add-photo choices, as project details asks for them
        activity.onPause2(NavigationLinks.addPhotoDialogLink());
        assertNotNull(screen.waitFor("Room project details add photo dialog"));
        screen.tap("Room project details photos with library");
        screen.settle();
        assertNull(screen.find("Room project details add photo dialog"));

        // a picker of the estimator's shape: "code#label" values
        activity.onNavigate(Route.builder().segment("dialog").segment("picker").param("dialogId", "grout")
                .param("choiceCode", "colour").param("title", "Grout colour").param("values", "w#White~g#Grey").build());
        assertNotNull(screen.waitFor("Grout colour"));
        screen.tap("Grey");
        screen.settle();
        assertNull(screen.find("Grout colour"));

        // the photo copy's loading message, shown and dismissed by the screen
        activity.showLoadingDialog(NavigationLinks.textLink(LocalizationKey.PHOTO_LOADING_DIALOG_MESSAGE), activity.getSupportFragmentManager());
        assertNotNull(screen.waitFor("Photo loading dialog"));
        activity.dismissLoadingDialog(activity.getSupportFragmentManager());
        screen.settle();
        assertNull(screen.find("Photo loading dialog"));
    }

    /** A text field bound again to another model (a recycled row) takes its input type from that model alone. */
    @Test
    public void aTextFieldBoundToANewModelNoLongerFollowsTheOldOnesInputType() {
        android.widget.EditText field = new android.widget.EditText(RuntimeEnvironment.getApplication());
        app.edittext.EditTextViewModel first = app.edittext.EditTextViewModel.builder().withInputType(app.input.InputType.PASSWORD).build();
        app.binding2.BindingDispatcher.bindEditTextStateModel(field, first);
        app.binding2.BindingDispatcher.bindEditTextStateModel(field, app.edittext.EditTextViewModel.builder().withInputType(app.input.InputType.DEFAULT).build());
        first.setInputType(app.input.InputType.NUMBER);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT, field.getInputType());
    }
}
