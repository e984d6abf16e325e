/*
 * Feeds three categories to a product list view model, the middle one without products, and reads
 * the section titles it builds. Category ids and names travel in the route as tilde-separated
 * lists. The repository stub returns one product list per category, in the same order. The test
 * checks that the empty category is dropped without shifting the titles after it, and that titles
 * come out upper-cased.
 */
package app.productlist;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.analytics.Event;
import app.analytics.ScreenName;
import app.datasource.DataSource;
import app.events3.StateData;
import app.faq.FaqRepository;
import app.localization2.AbstractLocalizer;
import app.localization2.TranslationKey;
import app.product3.Product;
import app.product3.ProductBuilder;
import app.product.model.ProductImageData;
import app.product3.ProductSummary;
import app.product3.ProductTypeInfo;
import app.profile.UserType;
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

/** The product list shows one titled section per category that has products. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductListViewModelTest {

    /**
     * A summary whose base product, code and name all equal the given name. Its other fields are
     * empty, or null for the product type.
     */
    private static ProductSummary summary(final String name) {
        return new ProductSummary() {
            public String getBaseProduct() { return name; }
            public String getCode() { return name; }
            public String getDescription() { return ""; }
            public List<ProductImageData> getImages() { return Collections.emptyList(); }
            public String getName() { return name; }
            public ProductTypeInfo getProductType() { return null; }
            public String getUrl() { return ""; }
        };
    }

    /**
     * A category is a ProductBuilder holding the given summaries. Called with no arguments, it
     * holds an empty list.
     */
    private static Product category(ProductSummary... summaries) {
        ProductBuilder products = new ProductBuilder();
        products.setProductSummaries(Arrays.asList(summaries));
        return products;
    }

    @Test
    public void aCategoryWithoutProductsKeepsTheLaterTitlesInPlace() {
        // Entry i answers category i: Membranes has one product, Tools has none and Drains has
        // two.
        final List<Product> perCategory = Arrays.asList(
                category(summary("Membrane A")), category(), category(summary("Drain B"), summary("Drain C")));
        FaqRepository repository = new FaqRepository(null) {
            @Override
            public DataSource<List<Product>> getProducts(List<String> categoryIds) {
                return new DataSource<List<Product>>() {
                    public SCRATCHObservable<StateData<List<Product>>> observe() {
                        // The whole per-category list is delivered at once as a success, whatever
                        // ids are passed in.
                        return Observables.createJust(StateData.success(perCategory));
                    }
                    // Refreshes do nothing, so the one emitted list remains the content.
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

        ProductListViewModel viewModel = new ProductListViewModel(localizer, analytics, repository);
        // Ids and names are split on the tilde and paired by position: membranes with Membranes,
        // tools with Tools, drains with Drains.
        viewModel.setArguments(Route.builder().segment("products")
                .param("categoryIds", "membranes~tools~drains")
                .param("categoryNames", "Membranes~Tools~Drains")
                .build());

        List<String> titles = new ArrayList<>();
        for (ProductListContent section : viewModel.getContent().getProductSections()) {
            titles.add(section.getTitle().getText());
        }
        // Tools has no products and gets no section. Drains keeps its own title instead of taking
        // Tools' place, and both titles are upper-cased.
        assertEquals(Arrays.asList("MEMBRANES", "DRAINS"), titles);
    }
}
