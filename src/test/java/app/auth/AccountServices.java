/*
 * Builds the authentication stack that account screen presenters take, for use in tests. It sets
 * up a preference store on Robolectric shared preferences, an HTTP client with a temporary disk
 * cache, and a ServiceRegistry. For each of three HttpAuthenticated scopes, the registry binds
 * immediate queues, the shared client, an error mapper and a header interceptor provider. The
 * token service, user remote service, user repository, email auth and auth manager are then
 * created in dependency order, each taking the registry or services built before it. The token
 * service and user repository are bound back into the registry once created, and shared constants
 * provide a stub localizer, an inline event sink and a no-op analytics tracker.
 */
package app.auth;

import android.content.Context;

import annotation.AnnotationValueFilter;
import annotation.AnnotationValues;
import annotation.HttpAuthenticated;
import app.analytics.AnalyticsTracker;
import app.analytics.Event;
import app.analytics.ScreenName;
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
import app.operation.ImmediateQueue;
import app.operation.OperationSource;
import app.operation.OrderedQueue;
import app.operation.PrioritizedRunnable;
import app.operation.SerialDelegate;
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
import bridge.MessageBridge;
import di.Resolver;
import errormapping.ErrorMapper;
import errormapping.ExceptionErrorMapper;
import httpclient.HttpClientImpl;
import httpengine.DiskCache;
import prefstore.PreferenceStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The account services the account screens' presenters take, wired as InjectionScope wires them
 * (token and user endpoints, the file-cached user session), talking to a running BackendServer.
 */
public final class AccountServices {
    /** Answers every key with its own name. */
    public static final Localizer KEYS = new Localizer() {
        @Override public String getLocale() { return "en"; }
        @Override public void setLocale(String locale) { }
        @Override public String lookup(String locale, TranslationKey key, Object... values) { return translate(key); }
        // String.valueOf turns a null key into "null" instead of throwing.
        @Override public String translate(TranslationKey key, Object... values) { return String.valueOf(key); }
        @Override public Set<String> getAvailableLocales() { return Collections.singleton("en"); }
    };

    /** Runs each task at once on the calling thread. */
    public static final EventSink IMMEDIATE = new EventSink() {
        @Override public boolean isSerial() { return true; }
        // task.run() is called inline, so any work submitted through this sink is finished before
        // submit2 returns. Tests can therefore assert right after the call that triggered it.
        @Override public void submit2(PrioritizedRunnable task) { task.run(); }
    };

    /**
     * Drops every event, view and command, so presenters can run with no analytics behind them.
     */
    public static final AnalyticsTracker NO_ANALYTICS = new AnalyticsTracker() {
        @Override public void trackEvent(Event event) { }
        @Override public void trackView(ScreenName screen) { }
        @Override public void trackCommand(UserType userType) { }
    };

    public final PreferenceStore preferences;
    public final ServiceRegistry registry;
    public final TokenServiceImpl tokens;
    public final UserRemoteService users;
    public final UserRepositoryImpl userRepository;
    public final EmailAuthRepositoryImpl emailAuth;
    public final AuthManagerImpl auth;

    /**
     * Builds an HttpAuthenticated annotation value with the given string, used as the scope key in
     * bindInstanceWithScope and bindClass.
     */
    private static AnnotationValues scope(String value) {
        return AnnotationValues.builder(HttpAuthenticated.class).put("value", value).build();
    }

    /** Call after BackendServer.start().useForApp(). */
    public AccountServices() throws IOException {
        preferences = new PreferenceStore(RuntimeEnvironment.getApplication()
                .getSharedPreferences("prefs_solvodex", Context.MODE_PRIVATE), true);
        // The disk cache lives in a fresh temporary directory, and its second argument, 1 << 20,
        // equals 1,048,576.
        HttpClient http = new HttpClientImpl.Builder()
                .client(new httpengine.HttpRequest.Builder()
                        .cache(new DiskCache(Files.createTempDirectory("http").toFile(), 1 << 20)).build())
                .build();
        Map<String, Object> config = new HashMap<>();
        // System.getProperty returns null when app.apiBaseUrl is unset, so the map would then hold
        // null for apiBaseUrl.
        config.put("apiBaseUrl", System.getProperty("app.apiBaseUrl"));
        config.put("countryUrlPath", "acme-ca");
        // A new temporary directory per instance, so file-stored data from one construction is not
        // seen by the next.
        File filesDir = Files.createTempDirectory("files").toFile();
        registry = new ServiceRegistry() {
            @Override
            protected void configure() {
                addFilter(new AnnotationValueFilter());
                bindInstance(TemplateEngine.class, new MapTemplate(config));
                // Each of the three scopes gets the same ImmediateQueue singleton for its queue
                // roles and the same http client, but its own ExceptionErrorMapper instance.
                for (String s : new String[] {"httpDefault", "httpAuthenticated", "httpClientAuthenticated"}) {
                    bindInstanceWithScope(OrderedQueue.class, ImmediateQueue.getInstance(), scope(s));
                    bindInstanceWithScope(OperationSource.class, ImmediateQueue.getInstance(), scope(s));
                    bindInstanceWithScope(SerialDelegate.class, ImmediateQueue.getInstance(), scope(s));
                    bindInstanceWithScope(HttpClient.class, http, scope(s));
                    bindInstanceWithScope(ErrorMapper.class, new ExceptionErrorMapper(), scope(s));
                }
                // The three scopes differ only in which provider supplies the MessageBridge: empty
                // headers, user bearer, or token bearer.
                bindClass(MessageBridge.class, new EmptyHeadersInterceptorProvider(), true, scope("httpDefault"));
                bindClass(MessageBridge.class, new UserBearerHeaderInterceptorProvider(), true, scope("httpAuthenticated"));
                bindClass(MessageBridge.class, new TokenBearerHeaderInterceptorProvider(), true, scope("httpClientAuthenticated"));
                // The signed-in user's details are a file-cached data source.
                bindInstance(Resolver.class, new Resolver() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public <T> BodySerializer<T> resolve(Class<T> cls) {
                        // Returns a UserConverter whatever class is asked for; the cast is
                        // unchecked, so it is not verified at runtime.
                        return (BodySerializer<T>) new UserConverter();
                    }
                });
                bindInstance(LocalStorage.class, new LocalStorageImpl());
                // Files and temporary files share the same temporary directory, the latter in its
                // tmp subfolder.
                bindInstance(FilePathFactory.class, new FilePathFactoryImpl(filesDir.getAbsolutePath(), filesDir.getAbsolutePath() + "/tmp"));
                // Tasks given to the state observer run through the same ImmediateQueue singleton
                // as the scoped queues.
                bindInstance(StateObserver.class, new StateObserver() {
                    @Override public boolean isSerial() { return true; }
                    @Override public void submit2(PrioritizedRunnable task) { ImmediateQueue.getInstance().submit2(task); }
                });
                bindClass(FileStorage.class, new FileStorageImplProvider(), false, AnnotationValues.empty());
                // Both injectors get the registry itself, since this inside configure is the
                // anonymous ServiceRegistry.
                registerInjector(CachedUserRequest.class, new UserModule(this));
                registerInjector(CachedDataSource.class, new CachedDataSourceInjector(this));
            }
        };
        // Created only after the registry exists, because its API client takes the registry. The
        // {apiBaseUrl} placeholder matches the apiBaseUrl key put in config.
        tokens = new TokenServiceImpl(preferences,
                new TokenApiClient(registry, "{apiBaseUrl}/authorizationserver"), new ProductionConfig(), new JsonReaderFactory());
        // Bound after construction so anything resolving TokenService from the registry later gets
        // this same instance.
        registry.bindInstance(TokenService.class, tokens);
        users = new UserRemoteService(registry, "{apiBaseUrl}/rest/v2/");
        // The session store is given the same REST base path as the remote user service.
        userRepository = new UserRepositoryImpl(users, new UserSessionStoreProvider(registry, "{apiBaseUrl}/rest/v2/"));
        registry.bindInstance(UserRepository.class, userRepository);
        // The template gets a new HashMap copy, so it and the registry's MapTemplate don't share
        // one map.
        emailAuth = new EmailAuthRepositoryImpl(new FaqRepository(registry), preferences, users, new MutableTemplate(new HashMap<>(config)));
        // Built last because it takes the token service, email auth and user repository created
        // above.
        auth = new AuthManagerImpl(tokens, emailAuth, userRepository);
    }
}
