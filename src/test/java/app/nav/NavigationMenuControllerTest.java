package app.nav;

import android.app.Application;

import app.button.ButtonModel;
import app.localization2.JsonLocalizer;
import app.navigation2.NavigationTab;
import app.tabs.TabItemSelectionViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The main screen's tab bar model: five tabs in NavigationTab order, one selected, and a tap that
 * reports the tapped section to the listener (MainActivity switches the fragment on it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationMenuControllerTest {

    private NavigationMenuController menu;
    private final List<NavigationTab> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        JsonLocalizer localizer = new JsonLocalizer();
        try (InputStream in = getClass().getResourceAsStream("/generated_translations.json")) {
            localizer.loadFromStream(in);
        }
        localizer.selectDefaultLocale("en");
        menu = new NavigationMenuController(localizer);
        menu.setArguments(NavigationTab.HOME);
        menu.setListener(heard::add);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (ButtonModel button : menu.getButtons()) {
            titles.add(((TabItemSelectionViewModel) button).getTitle());
        }
        return titles;
    }

    private List<Boolean> selected() {
        List<Boolean> selected = new ArrayList<>();
        for (ButtonModel button : menu.getButtons()) {
            selected.add(((TabItemSelectionViewModel) button).isSelected());
        }
        return selected;
    }

    @Test
    public void fiveTabsStartOnHomeAndATapSelectsOnlyTheTappedTab() {
        assertEquals(Arrays.asList("Home", "Products", "Projects", "Dealers", "More"), titles());
        assertEquals(Arrays.asList(NavigationTab.HOME), heard);
        assertEquals(Arrays.asList(true, false, false, false, false), selected());

        ((TabItemSelectionViewModel) menu.getButtons().get(3)).getTap().perform();

        assertEquals(NavigationTab.DEALER_LOCATOR, heard.get(heard.size() - 1));
        assertEquals(Arrays.asList(false, false, false, true, false), selected());
    }

    @Test
    public void tappingTheSelectedTabAgainStillTellsTheListener() {
        ((TabItemSelectionViewModel) menu.getButtons().get(0)).getTap().perform();

        // MainActivity relies on this second HOME to pop the tab back to its root.
        assertEquals(Arrays.asList(NavigationTab.HOME, NavigationTab.HOME), heard);
        assertEquals(Arrays.asList(true, false, false, false, false), selected());
    }
}
