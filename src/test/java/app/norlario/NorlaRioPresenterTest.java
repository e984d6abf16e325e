package app.norlario;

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
import app.plan.MeasurementSystem2;
import app.products.NorlaRio;
import app.products.NorlaRioList;
import app.profile.UserType;
import app.settings.SettingsService;
import app.template.MutableTemplate;
import app.ui3.ResultStatus;
import com.dralanor.scratch.core.event.CancellableGroup;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.di3.AppConfig;
import net.soltezo.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A product's FAQ lists its questions; tapping one opens the answer page on the maker's site. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NorlaRioPresenterTest {

    private static NorlaRio faq(final String question, final String url) {
        return new NorlaRio() {
            public String getAnswer() { return ""; }
            public String getQuestion() { return question; }
            public String getUrl() { return url; }
        };
    }

    @Test
    public void questionsAreListedAndATapOpensTheAnswerOnTheSite() {
        final NorlaRioList faqs = () -> Arrays.asList(
                faq("<b>How thick is the mat?</b>", "/faq/thickness"), faq("Can it be cut?", "/faq/cutting"));
        FaqRepository repository = new FaqRepository(null) {
            @Override
            public DataSource<NorlaRioList> requestFaqs(String productId) {
                return new DataSource<NorlaRioList>() {
                    public SCRATCHObservable<StateData<NorlaRioList>> observe() {
                        return Observables.createJust(StateData.success(faqs));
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
        SettingsService settings = new SettingsService() {
            public void configure(MutableTemplate template, AppConfig appConfig) { }
            public void setMeasurementSystem(MeasurementSystem2 system) { }
            public MeasurementSystem2 getMeasurementSystem() { return MeasurementSystem2.IMPERIAL; }
            public SCRATCHObservable<MeasurementSystem2> getMeasurementSystemObservable() { return Observables.createJust(MeasurementSystem2.IMPERIAL); }
            public Locale getLocale() { return Locale.US; }
            public void setLocale(Locale locale) { }
            public SCRATCHObservable<Locale> getLocaleObservable() { return Observables.createJust(Locale.US); }
            public void setPushNotificationsEnabled(boolean enabled) { }
            public SCRATCHObservable<Boolean> getPushNotificationsObservable() { return Observables.createJust(false); }
        };
        AnalyticsTracker analytics = new AnalyticsTracker() {
            public void trackEvent(Event event) { }
            public void trackView(ScreenName screen) { }
            public void trackCommand(UserType userType) { }
        };
        final List<String> opened = new ArrayList<>();
        FaqScreen screen = new FaqScreen() {
            public void showLink(String url) { opened.add(url); }
            public void onShow(Route route) { }
            public void onHide(Route route) { }
            public void onResume2(Route route) { }
            public void onNavigate(Route route) { }
            public void onPause2(Route route) { }
            public void onDestroy2(Route route) { }
            public void onCommand(ResultStatus status, String command, String data) { }
        };

        NorlaRioPresenter presenter = new NorlaRioPresenter(localizer, repository, immediate, settings, analytics);
        presenter.validate(screen);
        presenter.setArguments(Route.builder().segment("products").param("productId", "DH-MAT").build());

        FaqViewModel content = (FaqViewModel) presenter.getContent();
        assertFalse(content.isHidden());
        List<String> questions = new ArrayList<>();
        for (FaqItem item : content.getItems()) {
            questions.add(item.getText().getText());
        }
        assertEquals(Arrays.asList("How thick is the mat?", "Can it be cut?"), questions);

        content.getItems().get(1).getTapAction().perform();
        assertEquals(Collections.singletonList("https://www.vendor.com.example/vendor-us/en_US/faq/cutting"), opened);
    }
}
