package login;

import android.app.Application;
import android.content.Context;

import annotation.AnnotationValueFilter;
import annotation.AnnotationValues;
import annotation.HttpAuthenticated;
import app.analytics.AnalyticsTracker;
import app.analytics.Event;
import app.analytics.ScreenName;
import app.auth.AuthManagerImpl;
import app.auth.EmailAuthRepositoryImpl;
import app.auth.TokenApiClient;
import app.auth.TokenService;
import app.auth.TokenServiceImpl;
import app.content.EventSink;
import app.content.StateObserver;
import app.datasource.CachedDataSource;
import app.datasource.CachedDataSourceInjector;
import app.di2.ServiceRegistry;
import app.env.ProductionConfig;
import app.faq.FaqRepository;
import app.http.BodySerializer;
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
import app.storage.LocalStorage;
import app.storage.LocalStorageImpl;
import app.storage2.FilePathFactory;
import app.storage2.FilePathFactoryImpl;
import app.storage2.FileStorage;
import app.storage2.FileStorageImplProvider;
import app.template.MapTemplate;
import app.template.MutableTemplate;
import app.template.TemplateEngine;
import app.ui3.ResultStatus;
import app.user.CachedUserRequest;
import app.user.UserConverter;
import app.user.UserModule;
import app.user.UserRemoteService;
import app.user.UserRepository;
import app.user.UserRepositoryImpl;
import app.user.UserSessionStoreProvider;
import auth.EmptyHeadersInterceptorProvider;
import auth.TokenBearerHeaderInterceptorProvider;
import auth.UserBearerHeaderInterceptorProvider;
import backend.BackendServer;
import bridge.MessageBridge;
import di.Resolver;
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

import java.io.File;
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

/** The log-in screen's controller, signing in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginScreenControllerTest {
    private static final Localizer KEYS = new Localizer() {
        @Override public String getLocale() { return "en"; }
        @Override public void setLocale(String locale) { }
        @Override public String lookup(String locale, TranslationKey key, Object... values) { return translate(key); }
        @Override public String translate(TranslationKey key, Object... values) { return String.valueOf(key); }
        @Override public Set<String> getAvailableLocales() { return Collections.singleton("en"); }
    };

    private BackendServer server;
    private PreferenceStore preferences;
    private LoginScreenController controller;
    private final List<String> viewCalls = new ArrayList<>();

    private static AnnotationValues scope(String value) {
        return AnnotationValues.builder(HttpAuthenticated.class).put("value", value).build();
    }

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().useForApp();
        preferences = new PreferenceStore(RuntimeEnvironment.getApplication()
                .getSharedPreferences("prefs_solvodex", Context.MODE_PRIVATE), true);
        HttpClient http = new HttpClientImpl.Builder()
                .client(new httpengine.HttpRequest.Builder()
                        .cache(new DiskCache(Files.createTempDirectory("http").toFile(), 1 << 20)).build())
                .build();
        Map<String, Object> config = new HashMap<>();
        config.put("apiBaseUrl", System.getProperty("app.apiBaseUrl"));
        config.put("countryUrlPath", "acme-ca");
        File filesDir = Files.createTempDirectory("files").toFile();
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
                // The signed-in user's details are a file-cached data source.
                bindInstance(Resolver.class, new Resolver() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public <T> BodySerializer<T> resolve(Class<T> cls) {
                        return (BodySerializer<T>) new UserConverter();
                    }
                });
                bindInstance(LocalStorage.class, new LocalStorageImpl());
                bindInstance(FilePathFactory.class, new FilePathFactoryImpl(filesDir.getAbsolutePath(), filesDir.getAbsolutePath() + "/tmp"));
                bindInstance(StateObserver.class, new StateObserver() {
                    @Override public boolean isSerial() { return true; }
                    @Override public void submit2(PrioritizedRunnable task) { ImmediateQueue.getInstance().submit2(task); }
                });
                bindClass(FileStorage.class, new FileStorageImplProvider(), false, AnnotationValues.empty());
                registerInjector(CachedUserRequest.class, new UserModule(this));
                registerInjector(CachedDataSource.class, new CachedDataSourceInjector(this));
            }
        };
        TokenServiceImpl tokens = new TokenServiceImpl(preferences,
                new TokenApiClient(registry, "{apiBaseUrl}/authorizationserver"), new ProductionConfig(), new JsonReaderFactory());
        registry.bindInstance(TokenService.class, tokens);
        UserRemoteService users = new UserRemoteService(registry, "{apiBaseUrl}/rest/v2/");
        UserRepositoryImpl userRepository = new UserRepositoryImpl(users,
                new UserSessionStoreProvider(registry, "{apiBaseUrl}/rest/v2/"));
        registry.bindInstance(UserRepository.class, userRepository);
        EmailAuthRepositoryImpl emailAuth = new EmailAuthRepositoryImpl(new FaqRepository(registry), preferences, users,
                new MutableTemplate(new HashMap<>(config)));

        AnalyticsTracker analytics = new AnalyticsTracker() {
            @Override public void trackEvent(Event event) { }
            @Override public void trackView(ScreenName screen) { }
            @Override public void trackCommand(UserType userType) { }
        };
        EventSink immediate = new EventSink() {
            @Override public boolean isSerial() { return true; }
            @Override public void submit2(PrioritizedRunnable task) { task.run(); }
        };
        controller = new LoginScreenController(analytics, KEYS, new AuthManagerImpl(tokens, emailAuth, userRepository), immediate);
        controller.validate((LoginViewModelListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {LoginViewModelListener.class}, (proxy, method, args) -> {
                    viewCalls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void logIn(String email, String password) {
        controller.getEmailAddress().getTextField().updateText(email);
        controller.getPassword().getTextField().updateText(password);
        controller.getLoginButton().getTap().perform();
    }

    @Test
    public void theRightPasswordSignsInAndLeavesTheScreen() {
        logIn("test@example.com", "password1");

        assertEquals(Collections.singletonList("onShow[" + NavigationLinks.loginSuccessLink() + "]"), viewCalls);
        assertEquals("test@example.com", preferences.getString("userEmail", null));
    }

    @Test
    public void aWrongPasswordSaysTheLogInFailedAndUnlocksTheForm() {
        logIn("test@example.com", "wrong-password");

        assertEquals(Collections.singletonList("onCommand[" + ResultStatus.ERROR + ", " + LocalizationKey.ERROR_GENERIC_TITLE
                + ", " + LocalizationKey.LOGIN_ERROR_UNABLE_TO_LOGIN + "]"), viewCalls);
        assertFalse(preferences.contains("userEmail"));
        assertTrue(Boolean.TRUE.equals(controller.getEmailAddress().getTextField().isEnabled()));
    }
}
