package app.productdetails2;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.analytics.Event;
import app.analytics.ScreenName;
import app.content.EventSink;
import app.datasource.DataSource;
import app.events3.StateData;
import app.faq.FaqRepository;
import app.localization2.AbstractLocalizer;
import app.localization2.TranslationKey;
import app.operation.PrioritizedRunnable;
import app.product.download.ProductDownloadFileInfo;
import app.product.download.ProductDownloadSource;
import app.product.download.ProductDownloads;
import app.profile.UserType;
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
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/** A product's downloads: one section per kind of document that it has, and a tap opens the document. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadsPresenterTest {

    private static List<ProductDownloadFileInfo> files(final String name, final String url) {
        return Collections.singletonList(new ProductDownloadFileInfo() {
            public String getUrl() { return url; }
            public String getFileName() { return name; }
        });
    }

    @Test
    public void onlyTheKindsOfDocumentsTheProductHasAreShownInTheirOrder() {
        final ProductDownloads downloads = new ProductDownloads() {
            public List<ProductDownloadFileInfo> getDatasheets() { return Collections.emptyList(); }
            public List<ProductDownloadFileInfo> getBrochures() { return files("Brochure.pdf", "https://docs.example/brochure.pdf"); }
            public List<ProductDownloadFileInfo> getWarranties() { return files("Warranty.pdf", "https://docs.example/warranty.pdf"); }
            public List<ProductDownloadFileInfo> getHandbooks() { return null; }
            public List<ProductDownloadFileInfo> getArticles() { return Collections.emptyList(); }
        };
        FaqRepository repository = new FaqRepository(null) {
            @Override
            public DataSource<ProductDownloadSource> getDownloads(String productId) {
                return new DataSource<ProductDownloadSource>() {
                    public SCRATCHObservable<StateData<ProductDownloadSource>> observe() {
                        return Observables.createJust(StateData.success((ProductDownloadSource) () -> downloads));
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
        EventSink immediate = new EventSink() {
            public boolean isSerial() { return true; }
            public void submit2(PrioritizedRunnable task) { task.run(); }
        };
        AnalyticsTracker analytics = new AnalyticsTracker() {
            public void trackEvent(Event event) { }
            public void trackView(ScreenName screen) { }
            public void trackCommand(UserType userType) { }
        };
        final List<String> opened = new ArrayList<>();
        DocumentNavigator screen = new DocumentNavigator() {
            public void navigateToDocument(String url) { opened.add(url); }
            public void onShow(Route route) { }
            public void onHide(Route route) { }
            public void onResume2(Route route) { }
            public void onNavigate(Route route) { }
            public void onPause2(Route route) { }
            public void onDestroy2(Route route) { }
            public void onCommand(ResultStatus status, String command, String data) { }
        };

        DownloadsPresenter presenter = new DownloadsPresenter(localizer, repository, immediate, analytics);
        presenter.validate(screen);
        presenter.setArguments(Route.builder().segment("products").param("productId", "DH-MAT").build());

        List<SectionModel> sections = ((SectionListModelImpl) presenter.getSectionList()).getValue(SectionListModelProperties.sectionsProperty);
        List<String> titles = new ArrayList<>();
        for (SectionModel section : sections) {
            titles.add(section.getTitle().getText());
        }
        assertEquals(List.of("PRODUCT_DETAILS_DOWNLOADS_BROCHURES_SECTION_TITLE", "PRODUCT_DETAILS_DOWNLOADS_WARRANTIES_SECTION_TITLE"), titles);

        sections.get(1).getItems().get(0).getTapAction().perform();
        assertEquals(List.of("https://docs.example/warranty.pdf"), opened);
    }
}
