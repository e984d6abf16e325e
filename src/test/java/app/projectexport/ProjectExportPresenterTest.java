package app.projectexport;

import android.app.Application;

import app.cart.CartService;
import app.content.IdGenerator;
import app.content.UuidGenerator;
import app.datetime.DateFormatFactory;
import app.di2.ServiceRegistry;
import app.estimate.Estimate;
import app.estimate.MutableClientInformation;
import app.localization2.Localizer;
import app.localization2.TranslationKey;
import app.operation.ImmediateQueue;
import app.operation.OperationResult;
import app.ticket.TicketFactory;
import app.ticket.TicketFactoryProvider;
import com.dralanor.scratch.core.event.Promise;
import platform.ContentService;
import time.Clock;
import time.RealClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Share as PDF for a project without plans, floor-plan data or photos: the export page carries
 * the client information and the notes, leaves no template placeholder behind, and is handed to
 * the PDF renderer under a name made from the project's name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProjectExportPresenterTest {

    private static final class Scope extends ServiceRegistry {
        @Override
        protected void configure() {
            bindInstance(Clock.class, new RealClock());
            bindInstance(IdGenerator.class, new UuidGenerator());
            bind(TicketFactory.class, new TicketFactoryProvider());
        }
    }

    /** Hands back each key's name and its values, so the page can be read. */
    private static final Localizer KEYS = new Localizer() {
        @Override public String getLocale() { return "en"; }
        @Override public void setLocale(String locale) { }
        @Override public String lookup(String locale, TranslationKey key, Object... values) { return translate(key, values); }
        @Override public String translate(TranslationKey key, Object... values) {
            return values.length == 0 ? key.toString() : key + " " + values[0];
        }
        @Override public Set<String> getAvailableLocales() { return Collections.singleton("en"); }
    };

    private final List<String> pages = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    private final ContentService pdf = (ContentService) Proxy.newProxyInstance(ContentService.class.getClassLoader(),
            new Class<?>[]{ContentService.class}, (proxy, method, args) -> {
                if (method.getName().equals("fetchContent")) {
                    pages.add((String) args[0]);
                    names.add((String) args[2]);
                    return Promise.resolved(args[1] + "/" + args[2] + ".pdf");
                }
                throw new UnsupportedOperationException(method.getName());
            });

    private final CartService cart = (CartService) Proxy.newProxyInstance(CartService.class.getClassLoader(),
            new Class<?>[]{CartService.class}, (proxy, method, args) -> null);

    @Test
    public void thePageCarriesTheClientAndTheNotesAndGoesToThePdfUnderTheProjectsName() {
        Estimate project = new Scope().resolveClass(TicketFactory.class).createTicket("Kitchen floor")
                .withCategory(MutableClientInformation.builder().name("Ana Ruiz").phoneNumber("555-0100")
                        .emailAddress("ana@example.com").location("Montréal").build())
                .withNote("Grout <dark grey>");

        ProjectExportPresenter export = new ProjectExportPresenter(project, ImmediateQueue.getInstance(), ImmediateQueue.getInstance());
        export.tempStoragePath = "/tmp/exports";
        export.localizer = KEYS;
        export.projectDataSource = pdf;
        export.planManager = cart;
        export.dateFormatter = new DateFormatFactory();
        export.clock = new RealClock();
        List<OperationResult<String>> results = new ArrayList<>();
        export.getObservable().subscribe((disposable, value) -> results.add(value));
        export.start();

        assertEquals(1, results.size());
        assertTrue(results.get(0).isSuccess());
        assertEquals(1, pages.size());
        String page = pages.get(0);
        assertTrue(page.contains("Kitchen floor"));
        assertTrue(page.contains("Ana Ruiz"));
        assertTrue(page.contains("ana@example.com"));
        assertTrue(page.contains("Grout &lt;dark grey&gt;"));
        assertFalse(page, page.contains("PLACEHOLDER%"));
        assertTrue(names.get(0), names.get(0).startsWith("Kitchen"));
        assertEquals("/tmp/exports/" + names.get(0) + ".pdf", results.get(0).getValue());
    }
}
