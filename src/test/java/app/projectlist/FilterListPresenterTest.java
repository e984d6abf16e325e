/*
 * Tests the project type filter dialog through its rows and their tap actions. The presenter gets
 * a localizer that hands back key names, a result listener through validate, and arguments from
 * the filter dialog link for the current filter. One test reads each row's label and whether its
 * check icon shows, taps a row, and then checks the route handed to the listener. The other shows
 * that a tap is dropped when validate was never called.
 */
package app.projectlist;

import android.app.Application;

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

/**
 * The projects type filter: four rows in a fixed order with a check mark on the current filter,
 * and a tap hands the chosen filter back to the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterListPresenterTest {

    /** Hands back each key's name, so rows can be told apart. */
    private static final Localizer KEYS = new Localizer() {
        @Override public String getLocale() { return "en"; }
        @Override public void setLocale(String locale) { }
        // Locale and format values are ignored, so each label is just the key's name.
        @Override public String lookup(String locale, TranslationKey key, Object... values) { return key.toString(); }
        @Override public String translate(TranslationKey key, Object... values) { return key.toString(); }
        @Override public Set<String> getAvailableLocales() { return Collections.singleton("en"); }
    };

    /**
     * Routes handed back by the presenter, one per accepted tap.
     */
    private final List<Route> results = new ArrayList<>();

    /**
     * The listener is set through validate before the arguments, and the link's current filter
     * decides which row shows a check icon.
     */
    private FilterListPresenter filtersShowing(FilterType current) {
        FilterListPresenter filters = new FilterListPresenter(KEYS);
        filters.validate(new ResultListener() {
            @Override public void onResult(Route result) { results.add(result); }
            // Commands are not part of this dialog's result, so they are ignored.
            @Override public void onCommand(ResultStatus status, String title, String message) { }
        });
        filters.setArguments(NavigationLinks.projectFiltersDialogLink(current));
        return filters;
    }

    @Test
    public void theCurrentFilterIsCheckedAndATappedRowReturnsItsFilter() {
        FilterListPresenter filters = filtersShowing(FilterType.ESTIMATORS);

        List<FilterItem> rows = filters.getFilterItems();
        assertEquals(4, rows.size());
        List<String> names = new ArrayList<>();
        List<Boolean> checked = new ArrayList<>();
        for (FilterItem row : rows) {
            names.add(row.getFilterName().getText());
            // A row counts as checked when its selection icon is not hidden.
            checked.add(!row.getSelectionIcon().isHidden());
        }
        assertEquals(List.of("PROJECTS_FILTERS_TYPE_ALL", "PROJECTS_FILTERS_TYPE_FOLDER",
                "PROJECTS_FILTERS_TYPE_ESTIMATORS", "PROJECTS_FILTERS_TYPE_PRODUCT_LIST"), names);
        // With ESTIMATORS current, only the third row carries the check icon.
        assertEquals(List.of(false, false, true, false), checked);

        // Index 3 is the product list row.
        rows.get(3).getTapAction().perform();

        assertEquals(1, results.size());
        // The result route names the filter dialog and carries the tapped filter's name in
        // projectsFilter.
        assertEquals("projectFiltersDialogId", results.get(0).getParam("dialogId"));
        assertEquals("PRODUCT_LIST", results.get(0).getParam("projectsFilter"));
    }

    @Test
    public void aTapBeforeAListIsSetIsDropped() {
        // validate is never called here, so the presenter has no listener.
        FilterListPresenter filters = new FilterListPresenter(KEYS);
        filters.setArguments(NavigationLinks.projectFiltersDialogLink(FilterType.ALL));

        // Tapping the folder row with no listener neither throws nor produces a result.
        filters.getFilterItems().get(1).getTapAction().perform();

        assertEquals(0, results.size());
    }
}
