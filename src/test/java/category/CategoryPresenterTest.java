package category;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.analytics.Event;
import app.analytics.ScreenName;
import app.datasource.DataSource;
import app.events3.StateData;
import app.faq.FaqRepository;
import app.localization2.AbstractLocalizer;
import app.localization2.TranslationKey;
import app.product3.Category;
import app.profile.UserType;
import app.ui.categories.CategoryItemViewModel;
import app.ui3.ResultStatus;
import com.dralanor.scratch.core.event.CancellableGroup;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import net.soltezo.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/** A category's sub-categories are listed; a tap opens the product list with the breadcrumb extended. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CategoryPresenterTest {

    private static Category category(final String id, final String name, final Category... children) {
        return new Category() {
            public String getId() { return id; }
            public String getName() { return name; }
            public String getUrl() { return ""; }
            public List<Category> getSubCategories() { return Arrays.asList(children); }
        };
    }

    @Test
    public void aSubCategoryTapOpensItsProductsUnderTheBreadcrumb() {
        final Category heating = category("heating", "Heating", category("mats", "Mats"), category("cables", "Cables"));
        FaqRepository repository = new FaqRepository(null) {
            @Override
            public DataSource<Category> getCategory(String categoryId) {
                return new DataSource<Category>() {
                    public SCRATCHObservable<StateData<Category>> observe() {
                        return Observables.createJust(StateData.success(heating));
                    }
                    public void refresh(CancellableGroup group) { }
                    public void forceRefresh(CancellableGroup group) { }
                };
            }
        };
        AbstractLocalizer localizer = new AbstractLocalizer() {
            { locale = "en"; }
            public String lookup(String locale, TranslationKey key, Object... values) { return key.toString(); }
            public Set<String> getAvailableLocales() { return Collections.singleton("en"); }
        };
        AnalyticsTracker analytics = new AnalyticsTracker() {
            public void trackEvent(Event event) { }
            public void trackView(ScreenName screen) { }
            public void trackCommand(UserType userType) { }
        };
        final List<Route> opened = new ArrayList<>();
        CategoryView view = new CategoryView() {
            public void showCategories(Route route) { opened.add(route); }
            public void onShow(Route route) { }
            public void onHide(Route route) { }
            public void onResume2(Route route) { }
            public void onNavigate(Route route) { }
            public void onPause2(Route route) { }
            public void onDestroy2(Route route) { }
            public void onCommand(ResultStatus status, String command, String data) { }
        };

        CategoryPresenter presenter = new CategoryPresenter(localizer, analytics, repository);
        presenter.validate(view);
        presenter.setArguments(Route.builder().segment("categories")
                .param("categoryId", "heating").param("title", "Heating").param("breadcrumb", "Products").build());

        List<CategoryItemViewModel> items = presenter.getCategoryListContainer().getCategoryListViewModel().getCategoryItems();
        List<String> names = new ArrayList<>();
        for (CategoryItemViewModel item : items) {
            names.add(item.getNameLabel().getText());
        }
        assertEquals(Arrays.asList("Mats", "Cables"), names);

        items.get(1).getTapAction().perform();
        assertEquals(1, opened.size());
        Route route = opened.get(0);
        assertEquals("Cables", route.getParam("title"));
        assertEquals("cables", route.getParam("categoryIds"));
        assertEquals("Heating~Cables", route.getParam("breadcrumb"));
    }
}
