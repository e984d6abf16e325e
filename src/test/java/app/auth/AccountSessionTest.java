package app.auth;

import android.app.Application;
import android.content.Context;

import annotation.AnnotationValues;
import annotation.AnnotationValueFilter;
import annotation.HttpAuthenticated;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.env.ProductionConfig;
import app.http.HttpClient;
import app.json.JsonReaderFactory;
import app.operation.ImmediateQueue;
import app.operation.OperationSource;
import app.operation.OrderedQueue;
import app.operation.SerialDelegate;
import app.operation.SharedInstance;
import app.operation.TaskError;
import app.template.MapTemplate;
import app.template.TemplateEngine;
import app.user.User;
import app.user.UserBuilder;
import app.user.UserRemoteService;
import app.user.UserRepositoryImpl;
import app.user.UserSessionStoreProvider;
import auth.EmptyHeadersInterceptorProvider;
import auth.TokenBearerHeaderInterceptorProvider;
import auth.UserBearerHeaderInterceptorProvider;
import auth.UserSessionRefreshInterceptorProvider;
import backend.BackendServer;
import bridge.MessageBridge;
import com.dralanor.scratch.core.event.PromiseUtils;
import errormapping.ErrorMapper;
import errormapping.ExceptionErrorMapper;
import httpclient.HttpClientImpl;
import httpengine.DiskCache;
import interceptor.Interceptor;
import prefstore.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Log-in, stored tokens, the refresh on 401 and sign-up, against the backend stand-in over HTTP. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountSessionTest {
    private BackendServer server;
    private PreferenceStore preferences;
    private TokenServiceImpl tokens;
    private ServiceRegistry registry;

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
        registry = new ServiceRegistry() {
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
                bindClass(Interceptor.class, new UserSessionRefreshInterceptorProvider(), true, scope("httpAuthenticated"));
            }
        };
        tokens = new TokenServiceImpl(preferences, new TokenApiClient(registry, "{apiBaseUrl}/authorizationserver"),
                new ProductionConfig(), new JsonReaderFactory());
        registry.bindInstance(TokenService.class, tokens);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<Object> logIn(String user, String password) {
        List<Object> outcome = new ArrayList<>();
        tokens.login(user, password).onSuccess(outcome::add).onError(outcome::add);
        return outcome;
    }

    private static SessionState current(TokenService service) {
        List<SessionState> state = new ArrayList<>();
        service.currentUserToken().onSuccess(state::add);
        return state.get(0);
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsStored() {
        List<Object> outcome = logIn("test@example.com", "wrong-password");

        assertEquals(1, outcome.size());
        assertTrue(outcome.get(0) instanceof TaskError);
        assertFalse(preferences.contains("TokenServiceUserToken"));
        assertFalse(current(tokens).hasClientToken());
    }

    @Test
    public void logInStoresTheTokensAndAFreshServiceRestoresThem() {
        List<Object> outcome = logIn("test@example.com", "password1");

        assertEquals(1, outcome.size());
        assertTrue(String.valueOf(outcome.get(0)), outcome.get(0) instanceof SessionState);
        SessionState state = (SessionState) outcome.get(0);
        assertTrue(state.hasClientToken());
        assertTrue(preferences.contains("TokenServiceUserToken"));

        TokenServiceImpl restarted = new TokenServiceImpl(preferences, new TokenApiClient(registry, "{apiBaseUrl}/authorizationserver"),
                new ProductionConfig(), new JsonReaderFactory());
        SessionState restored = current(restarted);
        assertEquals(state.getClientToken(), restored.getClientToken());
        assertEquals(state.getUserToken(), restored.getUserToken());
    }

    @Test
    public void anExpiredTokenIsRefreshedOn401AndTheUserRequestSucceeds() {
        SessionState first = (SessionState) logIn("test@example.com", "password1").get(0);
        server.advanceClock(2 * 3600 * 1000L);

        List<Object> outcome = new ArrayList<>();
        PromiseUtils.fromGenericTask(new UserRemoteService(registry, "{apiBaseUrl}/rest/v2/").fetchUser("test@example.com"))
                .onSuccess(outcome::add).onError(outcome::add);

        assertEquals(1, outcome.size());
        assertTrue(String.valueOf(outcome.get(0)), outcome.get(0) instanceof User);
        assertEquals("Test User", ((User) outcome.get(0)).getName());
        assertNotEquals(first.getClientToken(), current(tokens).getClientToken());
    }

    @Test
    public void signingUpAnExistingEmailIsRefused() {
        AuthManagerImpl auth = new AuthManagerImpl(tokens, null, new UserRepositoryImpl(
                new UserRemoteService(registry, "{apiBaseUrl}/rest/v2/"),
                new UserSessionStoreProvider(registry, "{apiBaseUrl}/rest/v2/")));
        List<SignUpResult> results = new ArrayList<>();

        auth.signUp(UserBuilder.builder().email("test@example.com").password("password2")
                .firstName("Second").lastName("User").build()).onSuccess(results::add);

        assertEquals(1, results.size());
        assertFalse(results.get(0).isSignedUp());
        // 400 (the duplicate), not 401: the request carried the client token.
        assertEquals("Bad Request", results.get(0).getErrorMessage());
        assertFalse(results.get(0).isLoggedIn());
        assertFalse(current(tokens).hasClientToken());
    }

    @Test
    public void theAccountDeletionCallRemovesTheAccountOnTheBackend() {
        logIn("test@example.com", "password1");

        List<Object> outcome = new ArrayList<>();
        new UserRemoteService(registry, "{apiBaseUrl}/rest/v2/").fetchUserObservable("test@example.com")
                .onSuccess(outcome::add).onError(outcome::add);

        assertEquals(1, outcome.size());
        assertTrue(String.valueOf(outcome.get(0)), outcome.get(0) instanceof SharedInstance);
        assertTrue(logIn("test@example.com", "password1").get(0) instanceof TaskError);
    }
}
