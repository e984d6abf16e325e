package forgotpassword;

import android.app.Application;
import android.content.Context;

import annotation.AnnotationValueFilter;
import annotation.AnnotationValues;
import annotation.HttpAuthenticated;
import app.analytics.AnalyticsTracker;
import app.analytics.Event;
import app.analytics.ScreenName;
import app.auth.AuthManagerImpl;
import app.auth.TokenApiClient;
import app.auth.TokenService;
import app.auth.TokenServiceImpl;
import app.content.EventSink;
import app.di2.ServiceRegistry;
import app.env.ProductionConfig;
import app.http.HttpClient;
import app.json.JsonReaderFactory;
import app.localization2.Localizer;
import app.localization2.TranslationKey;
import app.navigation.NavigationLinks;
import app.operation.ImmediateQueue;
import app.operation.OperationSource;
import app.operation.OrderedQueue;
import app.operation.PrioritizedRunnable;
import app.operation.SerialDelegate;
import app.platform.LocalizationKey;
import app.profile.UserType;
import app.template.MapTemplate;
import app.template.TemplateEngine;
import app.ui3.LoadingItemImpl;
import app.ui3.ResultStatus;
import app.user.UserRemoteService;
import app.user.UserRepositoryImpl;
import app.user.UserSessionStoreProvider;
import auth.EmptyHeadersInterceptorProvider;
import auth.TokenBearerHeaderInterceptorProvider;
import auth.UserBearerHeaderInterceptorProvider;
import backend.BackendServer;
import bridge.MessageBridge;
import errormapping.ErrorMapper;
import errormapping.ExceptionErrorMapper;
import httpclient.HttpClientImpl;
import httpengine.DiskCache;
import prefstore.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The forgot-password screen's presenter, with the account service talking to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForgotPasswordPresenterTest {
    private static final Localizer KEYS = new Localizer() {
        @Override public String getLocale() { return "en"; }
        @Override public void setLocale(String locale) { }
        @Override public String lookup(String locale, TranslationKey key, Object... values) { return translate(key); }
        @Override public String translate(TranslationKey key, Object... values) { return String.valueOf(key); }
        @Override public Set<String> getAvailableLocales() { return Collections.singleton("en"); }
    };

    private BackendServer server;
    private ForgotPasswordPresenter presenter;
    private final List<String> viewCalls = new ArrayList<>();
    private final List<Object> tracked = new ArrayList<>();

    private static AnnotationValues scope(String value) {
        return AnnotationValues.builder(HttpAuthenticated.class).put("value", value).build();
    }

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().useForApp();
        PreferenceStore preferences = new PreferenceStore(RuntimeEnvironment.getApplication()
                .getSharedPreferences("prefs_solvodex", Context.MODE_PRIVATE), true);
        HttpClient http = new HttpClientImpl.Builder()
                .client(new httpengine.HttpRequest.Builder()
                        .cache(new DiskCache(Files.createTempDirectory("http").toFile(), 1 << 20)).build())
                .build();
        Map<String, Object> config = new HashMap<>();
        config.put("apiBaseUrl", System.getProperty("app.apiBaseUrl"));
        config.put("countryUrlPath", "acme-ca");
        ServiceRegistry registry = new ServiceRegistry() {
            @Override
            protected void configure() {
                addFilter(new AnnotationValueFilter());
                bindInstance(TemplateEngine.class, new MapTemplate(config));
                for (String s : new String[] {"httpDefault", "httpAuthenticated", "httpClientAuthenticated"}) {
                    bindInstanceWithScope(OrderedQueue.class, ImmediateQueue.getInstance(), scope(s));
                    bindInstanceWithScope(OperationSource.class, ImmediateQueue.getInstance(), scope(s));
                    bindInstanceWithScope(SerialDelegate.class, ImmediateQueue.getInstance(), scope(s));
                    bindInstanceWithScope(HttpClient.class, http, scope(s));
                    bindInstanceWithScope(ErrorMapper.class, new ExceptionErrorMapper(), scope(s));
                }
                bindClass(MessageBridge.class, new EmptyHeadersInterceptorProvider(), true, scope("httpDefault"));
                bindClass(MessageBridge.class, new UserBearerHeaderInterceptorProvider(), true, scope("httpAuthenticated"));
                bindClass(MessageBridge.class, new TokenBearerHeaderInterceptorProvider(), true, scope("httpClientAuthenticated"));
            }
        };
        TokenServiceImpl tokens = new TokenServiceImpl(preferences,
                new TokenApiClient(registry, "{apiBaseUrl}/authorizationserver"), new ProductionConfig(), new JsonReaderFactory());
        registry.bindInstance(TokenService.class, tokens);
        AuthManagerImpl auth = new AuthManagerImpl(tokens, null, new UserRepositoryImpl(
                new UserRemoteService(registry, "{apiBaseUrl}/rest/v2/"),
                new UserSessionStoreProvider(registry, "{apiBaseUrl}/rest/v2/")));

        AnalyticsTracker analytics = new AnalyticsTracker() {
            @Override public void trackEvent(Event event) { tracked.add(event); }
            @Override public void trackView(ScreenName screen) { tracked.add(screen); }
            @Override public void trackCommand(UserType userType) { }
        };
        EventSink immediate = new EventSink() {
            @Override public boolean isSerial() { return true; }
            @Override public void submit2(PrioritizedRunnable task) { task.run(); }
        };
        presenter = new ForgotPasswordPresenter(analytics, KEYS, auth, immediate);
        presenter.setArguments(NavigationLinks.emptyLink());
        presenter.validate((ForgotPasswordView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ForgotPasswordView.class}, (proxy, method, args) -> {
                    viewCalls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean resetEnabled() {
        return Boolean.TRUE.equals(((LoadingItemImpl) presenter.getResetPasswordButton()).isEnabled());
    }

    @Test
    public void aValidAddressIsSentAndTheScreenCloses() {
        presenter.getEmailAddress().getTextField().updateText("test@");
        assertFalse(resetEnabled());
        presenter.getEmailAddress().getTextField().updateText("test@example.com");
        assertTrue(resetEnabled());

        presenter.getResetPasswordButton().getTap().perform();

        assertEquals(Collections.singletonList("onShow[" + NavigationLinks.emptyLink() + "]"), viewCalls);
        assertEquals(1, tracked.size());
    }

    @Test
    public void aFailedRequestShowsTheGenericErrorAndKeepsTheScreen() {
        presenter.getEmailAddress().getTextField().updateText("test@example.com");
        server.stop();

        presenter.getResetPasswordButton().getTap().perform();

        assertEquals(Collections.singletonList("onCommand[" + ResultStatus.ERROR + ", "
                + LocalizationKey.ERROR_GENERIC_TITLE + ", " + LocalizationKey.GENERIC_UNKNOWN_ERROR + "]"), viewCalls);
        assertTrue(tracked.isEmpty());
    }
}
