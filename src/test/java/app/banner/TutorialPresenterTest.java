/*
 * Drives the tutorial presenter with steps pushed onto a Subject, which the stub navigator hands
 * out as its tutorial state. Stub collaborators record what the presenter does: tracked screen
 * names, routes hidden on the listener, and dismiss requests. openTutorial builds the presenter
 * with a preference store on Robolectric shared preferences and gives it first-time arguments,
 * then attaches the listener with validate. The tests check one step's title and tracked screen.
 * They also check that back before COMPLETE hides behind a confirmation, while back after
 * COMPLETE, which also sets PLAN_TUTORIAL_SEEN, asks for dismissal at once.
 */
package app.banner;

import android.app.Application;
import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.analytics.Event;
import app.analytics.ScreenName;
import app.floorplan3.RoomType;
import app.floorplan4.FloorPlanElementType;
import app.floorplan5.PlanObjectTypeCollection;
import app.floorplan5.PlanObjectTypeModel;
import app.floorplan5.TutorialState;
import app.floorplan5.TutorialStateModel;
import app.localization2.Localizer;
import app.localization2.TranslationKey;
import app.platform.LocalizationKey;
import app.preferences.Preferences;
import app.profile.UserType;
import app.ui3.ResultStatus;
import app.view2.PlanView;
import app.view2.ScreenNavigator;
import app.view2.ViewFactory;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Subject;
import floorplan.edit.EditMode;
import net.soltezo.Route;
import prefstore.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The plan tutorial follows the steps the plan reports: each step's texts and screen, and once the
 * COMPLETE step is reached a back press leaves without asking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TutorialPresenterTest {
    private static final Localizer KEYS = new Localizer() {
        @Override public String getLocale() { return "en"; }
        @Override public void setLocale(String locale) { }
        @Override public String lookup(String locale, TranslationKey key, Object... values) { return translate(key); }
        // Wrapping each key in angle brackets lets the assertions tell a translated key from plain
        // text.
        @Override public String translate(TranslationKey key, Object... values) { return "<" + key + ">"; }
        @Override public Set<String> getAvailableLocales() { return Collections.singleton("en"); }
    };

    /**
     * The tests push steps here with next; the navigator returns this same subject from
     * observeTutorialState.
     */
    private final Subject<TutorialState> planSteps = new Subject<>(false);
    private final List<ScreenName> screens = new ArrayList<>();
    private final List<Route> hidden = new ArrayList<>();
    /**
     * Counts onDismissRequested calls, so the test can tell a direct exit from a confirmation.
     */
    private int dismissals;
    private Preferences preferences;
    private TutorialPresenter presenter;

    /**
     * Only observeTutorialState returns anything; the other navigation calls are ignored.
     */
    private final ScreenNavigator navigator = new ScreenNavigator() {
        @Override public SCRATCHObservable<TutorialState> observeTutorialState() { return planSteps; }
        @Override public void showMessage(String message) { }
        @Override public void showView(PlanView renderer, boolean initial) { }
        @Override public void dismiss() { }
    };

    /**
     * createNavigator returns the shared navigator carrying the step subject. The other factory
     * methods return null.
     */
    private final ViewFactory views = new ViewFactory() {
        @Override public ScreenNavigator createNavigator() { return navigator; }
        @Override public PlanObjectTypeModel createObjectTypeModel(RoomType roomType, FloorPlanElementType.ObjectType objectType) { return null; }
        @Override public PlanObjectTypeCollection createObjectTypeCollection(RoomType roomType) { return null; }
        @Override public PlanView createRenderer() { return null; }
    };

    private final AnalyticsTracker analytics = new AnalyticsTracker() {
        @Override public void trackEvent(Event event) { }
        @Override public void trackView(ScreenName screen) { screens.add(screen); }
        @Override public void trackCommand(UserType userType) { }
    };

    /**
     * Keeps the routes passed to onHide and counts dismiss requests; the other lifecycle calls are
     * ignored.
     */
    private final TutorialListener screen = new TutorialListener() {
        @Override public void onDismissRequested() { dismissals++; }
        @Override public void onShow(Route route) { }
        @Override public void onHide(Route route) { hidden.add(route); }
        @Override public void onResume2(Route route) { }
        @Override public void onNavigate(Route route) { }
        @Override public void onPause2(Route route) { }
        @Override public void onDestroy2(Route route) { }
        @Override public void onCommand(ResultStatus statusCode, String command, String data) { }
    };

    @Before
    public void openTutorial() {
        // Robolectric resets application state between tests, so PLAN_TUTORIAL_SEEN starts unset
        // in each test.
        preferences = new PreferenceStore(RuntimeEnvironment.getApplication()
                .getSharedPreferences("tutorial-test", Context.MODE_PRIVATE), true);
        presenter = new TutorialPresenter(views, preferences, KEYS, analytics);
        presenter.setArguments(new TutorialArguments(null, new Subject<EditMode>(false),
                TutorialArguments.TutorialPhase.FIRST_TIME));
        // The listener is attached after setArguments, so the presenter already has its phase when
        // validate runs.
        presenter.validate(screen);
    }

    /**
     * A TutorialState carrying only the step name, which is all these tests vary.
     */
    private static TutorialState step(String name) {
        return TutorialStateModel.builder().withTutorialStep(name).build();
    }

    @Test
    public void eachStepShowsItsTextsAndScreen() {
        planSteps.next(step("SELECT_WALL"));

        assertEquals("<" + LocalizationKey.PLAN_TUTORIAL_STEP_SELECT_WALL_TITLE + ">",
                presenter.getInstructionBox().getTitle().getText());
        // Exactly one screen is tracked, the one for SELECT_WALL.
        assertEquals(Collections.singletonList(ScreenName.PLAN_TUTORIAL_SELECT_WALL), screens);
    }

    @Test
    public void backAsksToConfirmUntilTheTutorialIsComplete() {
        planSteps.next(step("SELECT_WALL"));
        // true means the presenter consumed the back press instead of leaving.
        assertTrue(presenter.onBackPressed());
        assertEquals(1, hidden.size());
        // The confirmation route carries the text key's enum name as its "text" parameter.
        assertEquals(LocalizationKey.PLAN_TUTORIAL_DISMISS_CONFIRMATION_TEXT.name(), hidden.get(0).getParam("text"));
        assertEquals(0, dismissals);
        // Before completion, the seen flag has not been written.
        assertFalse(preferences.getBoolean("PLAN_TUTORIAL_SEEN", false));

        planSteps.next(step("COMPLETE"));
        // Reaching COMPLETE alone writes the flag, before any back press.
        assertTrue(preferences.getBoolean("PLAN_TUTORIAL_SEEN", false));
        assertTrue(presenter.onBackPressed());

        // hidden stays at 1 because no second confirmation was shown; a single dismiss request was
        // made instead.
        assertEquals(1, hidden.size());
        assertEquals(1, dismissals);
    }
}
