/*
 * Sends the three token requests as form-encoded POSTs to "/oauth/token", each with client_id
 * "mobile" and its own grant_type. Each request resolves its queue, headers, handler, HTTP client,
 * bridge and error mapper from the registry in an "httpDefault" scope built for that call. When
 * that scope yields an Interceptor, a DeferredOperation provider builds the RequestTask later,
 * reading the registry, client id and serializer through the static accessors. Otherwise the task
 * is built at once from the same parts. Either way, PromiseUtils.fromGenericTask turns the task
 * into the returned promise.
 */
package app.auth;

import annotation.AnnotationValues;
import annotation.HttpAuthenticated;
import app.path.ApiPath;
import app.http.HttpBody;
import app.http.UrlQueryBuilder;
import bridge.MessageBridge;
import interceptor.Interceptor;
import com.dralanor.scratch.core.event.Promise;
import com.dralanor.scratch.core.event.PromiseUtils;
import errormapping.ErrorMapper;
import app.http.HttpClient;
import app.http.HttpOperation;
import app.operation.DeferredOperation;
import app.operation.OperationSource;
import app.operation.OrderedQueue;
import app.operation.RequestTask;
import app.operation.SerialDelegate;
import app.operation.Task;
import app.di2.ServiceRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

public class TokenApiClient implements TokenApi {
    /**
     * Every dependency of a request is looked up here at call time, not kept from construction.
     */
    private final ServiceRegistry injector;
    private String clientId;

    /**
     * clientId is stored as given and later passed to the configuration's resolve to form each
     * request URL.
     */
    public TokenApiClient(ServiceRegistry registry, String clientId) {
        this.injector = registry;
        this.clientId = clientId;
    }

    /**
     * Falls back to a new default serializer when the registry returns null, so the parser given
     * to a task is never null.
     */
    private TokenResponseSerializer resolveSerializer() {
        TokenResponseSerializer resolved = injector.resolveClass(TokenResponseSerializer.class);
        return (resolved != null) ? resolved : new TokenResponseSerializer();
    }

    /**
     * Grant type refresh_token: sends the old app secret as client_secret together with the
     * refresh token. The promise settles with the parsed TokenResponse.
     */
    @Override
    public Promise<TokenResponse> refreshAccessToken(String oldAppSecret, String refreshToken) {
        // Dependencies are resolved within the "httpDefault" scope
        AnnotationValues annotationValues = AnnotationValues.builder(HttpAuthenticated.class)
                .put("value", "httpDefault")
                .build();

        // A non-null Interceptor selects the deferred path. The same annotationValues, captured by
        // the anonymous provider, scope every later lookup.
        Interceptor cacheEntry = injector.resolveClassWithScope(Interceptor.class, annotationValues);
        Task<TokenResponse> task;

        if (cacheEntry != null) {
            // Building is put off until create(). The path, URL and scoped dependencies are
            // resolved when the DeferredOperation asks for the task, with cacheEntry passed
            // alongside the provider.
            task = new DeferredOperation<TokenResponse>(new DeferredOperation.Provider<TokenResponse>() {
                @Override
                public Task<TokenResponse> create() {
                    // Inside the anonymous class, the outer fields are reached through
                    // getInjector, getClientId and getSerializer called with TokenApiClient.this.
                    ApiPath path = ApiPath.post("/oauth/token")
                            .body(formBody("client_id", "mobile", "grant_type", "refresh_token", "client_secret", oldAppSecret, "refresh_token", refreshToken))
                            .build(getInjector(TokenApiClient.this));

                    // The URL comes from the configuration's resolve applied to the client id.
                    // Every other collaborator is resolved with the same scoped annotationValues.
                    return RequestTask.<TokenResponse>builder()
                            .url(getInjector(TokenApiClient.this).getConfiguration().resolve(getClientId(TokenApiClient.this)))
                            .scheme(getInjector(TokenApiClient.this).resolveClassWithScope(OrderedQueue.class, annotationValues))
                            .headers(getInjector(TokenApiClient.this).resolveClassWithScope(OperationSource.class, annotationValues))
                            .handler(getInjector(TokenApiClient.this).resolveClassWithScope(SerialDelegate.class, annotationValues))
                            .method(getInjector(TokenApiClient.this).resolveClassWithScope(HttpClient.class, annotationValues))
                            .cache(getInjector(TokenApiClient.this).resolveClassWithScope(MessageBridge.class, annotationValues))
                            .config(path)
                            .parser(getSerializer(TokenApiClient.this))
                            .policy(getInjector(TokenApiClient.this).resolveClassWithScope(ErrorMapper.class, annotationValues))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cacheEntry);
        } else {
            // Immediate path: the same request parts are built now, straight from the fields, so
            // both branches send identical requests.
            ApiPath path = ApiPath.post("/oauth/token")
                    .body(formBody("client_id", "mobile", "grant_type", "refresh_token", "client_secret", oldAppSecret, "refresh_token", refreshToken))
                    .build(injector);

            // Each resolveClassWithScope call here runs once, now. In the deferred branch, the
            // same calls run each time create() is invoked.
            task = RequestTask.<TokenResponse>builder()
                    .url(injector.getConfiguration().resolve(clientId))
                    .scheme(injector.resolveClassWithScope(OrderedQueue.class, annotationValues))
                    .headers(injector.resolveClassWithScope(OperationSource.class, annotationValues))
                    .handler(injector.resolveClassWithScope(SerialDelegate.class, annotationValues))
                    .method(injector.resolveClassWithScope(HttpClient.class, annotationValues))
                    .cache(injector.resolveClassWithScope(MessageBridge.class, annotationValues))
                    .config(path)
                    .parser(resolveSerializer())
                    .policy(injector.resolveClassWithScope(ErrorMapper.class, annotationValues))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }

        return PromiseUtils.fromGenericTask(task);
    }

    /**
     * Grant type client_credentials: apart from client_id and grant_type, only the client secret
     * goes in the body, with no username or password.
     */
    @Override
    public Promise<TokenResponse> fetchClientCredentialsToken(String clientSecret) {
        // Dependencies are resolved within the "httpDefault" scope
        AnnotationValues annotationValues = AnnotationValues.builder(HttpAuthenticated.class)
                .put("value", "httpDefault")
                .build();

        // Same branching as refreshAccessToken: an Interceptor in scope selects the deferred task.
        Interceptor cacheEntry = injector.resolveClassWithScope(Interceptor.class, annotationValues);
        Task<TokenResponse> task;

        if (cacheEntry != null) {
            task = new DeferredOperation<TokenResponse>(new DeferredOperation.Provider<TokenResponse>() {
                @Override
                public Task<TokenResponse> create() {
                    // Body fields in order: client_id, grant_type, client_secret.
                    ApiPath path = ApiPath.post("/oauth/token")
                            .body(formBody("client_id", "mobile", "grant_type", "client_credentials", "client_secret", clientSecret))
                            .build(getInjector(TokenApiClient.this));

                    // Same request template as the refresh call, differing only in the body.
                    return RequestTask.<TokenResponse>builder()
                            .url(getInjector(TokenApiClient.this).getConfiguration().resolve(getClientId(TokenApiClient.this)))
                            .scheme(getInjector(TokenApiClient.this).resolveClassWithScope(OrderedQueue.class, annotationValues))
                            .headers(getInjector(TokenApiClient.this).resolveClassWithScope(OperationSource.class, annotationValues))
                            .handler(getInjector(TokenApiClient.this).resolveClassWithScope(SerialDelegate.class, annotationValues))
                            .method(getInjector(TokenApiClient.this).resolveClassWithScope(HttpClient.class, annotationValues))
                            .cache(getInjector(TokenApiClient.this).resolveClassWithScope(MessageBridge.class, annotationValues))
                            .config(path)
                            .parser(getSerializer(TokenApiClient.this))
                            .policy(getInjector(TokenApiClient.this).resolveClassWithScope(ErrorMapper.class, annotationValues))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cacheEntry);
        } else {
            // Built immediately when no Interceptor is bound, so its lookups happen during this
            // call.
            ApiPath path = ApiPath.post("/oauth/token")
                    .body(formBody("client_id", "mobile", "grant_type", "client_credentials", "client_secret", clientSecret))
                    .build(injector);

            task = RequestTask.<TokenResponse>builder()
                    .url(injector.getConfiguration().resolve(clientId))
                    .scheme(injector.resolveClassWithScope(OrderedQueue.class, annotationValues))
                    .headers(injector.resolveClassWithScope(OperationSource.class, annotationValues))
                    .handler(injector.resolveClassWithScope(SerialDelegate.class, annotationValues))
                    .method(injector.resolveClassWithScope(HttpClient.class, annotationValues))
                    .cache(injector.resolveClassWithScope(MessageBridge.class, annotationValues))
                    .config(path)
                    .parser(resolveSerializer())
                    .policy(injector.resolveClassWithScope(ErrorMapper.class, annotationValues))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }

        return PromiseUtils.fromGenericTask(task);
    }

    /**
     * Grant type password: the body holds the client id, grant type, old app secret, username and
     * password.
     */
    @Override
    public Promise<TokenResponse> fetchPasswordToken(String oldAppSecret, String userName, String password) {
        // Dependencies are resolved within the "httpDefault" scope
        AnnotationValues annotationValues = AnnotationValues.builder(HttpAuthenticated.class)
                .put("value", "httpDefault")
                .build();

        // The Interceptor lookup uses the same "httpDefault" scope as every dependency below.
        Interceptor cacheEntry = injector.resolveClassWithScope(Interceptor.class, annotationValues);
        Task<TokenResponse> task;

        if (cacheEntry != null) {
            task = new DeferredOperation<TokenResponse>(new DeferredOperation.Provider<TokenResponse>() {
                @Override
                public Task<TokenResponse> create() {
                    // Body order: client_id, grant_type, client_secret, username, password. The
                    // LinkedHashMap in formBody keeps that order.
                    ApiPath path = ApiPath.post("/oauth/token")
                            .body(formBody("client_id", "mobile", "grant_type", "password", "client_secret", oldAppSecret, "username", userName, "password", password))
                            .build(getInjector(TokenApiClient.this));

                    return RequestTask.<TokenResponse>builder()
                            .url(getInjector(TokenApiClient.this).getConfiguration().resolve(getClientId(TokenApiClient.this)))
                            .scheme(getInjector(TokenApiClient.this).resolveClassWithScope(OrderedQueue.class, annotationValues))
                            .headers(getInjector(TokenApiClient.this).resolveClassWithScope(OperationSource.class, annotationValues))
                            .handler(getInjector(TokenApiClient.this).resolveClassWithScope(SerialDelegate.class, annotationValues))
                            .method(getInjector(TokenApiClient.this).resolveClassWithScope(HttpClient.class, annotationValues))
                            .cache(getInjector(TokenApiClient.this).resolveClassWithScope(MessageBridge.class, annotationValues))
                            .config(path)
                            .parser(getSerializer(TokenApiClient.this))
                            .policy(getInjector(TokenApiClient.this).resolveClassWithScope(ErrorMapper.class, annotationValues))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cacheEntry);
        } else {
            ApiPath path = ApiPath.post("/oauth/token")
                    .body(formBody("client_id", "mobile", "grant_type", "password", "client_secret", oldAppSecret, "username", userName, "password", password))
                    .build(injector);

            // The parser comes from resolveSerializer directly, the same fallback the deferred
            // branch reaches through getSerializer.
            task = RequestTask.<TokenResponse>builder()
                    .url(injector.getConfiguration().resolve(clientId))
                    .scheme(injector.resolveClassWithScope(OrderedQueue.class, annotationValues))
                    .headers(injector.resolveClassWithScope(OperationSource.class, annotationValues))
                    .handler(injector.resolveClassWithScope(SerialDelegate.class, annotationValues))
                    .method(injector.resolveClassWithScope(HttpClient.class, annotationValues))
                    .cache(injector.resolveClassWithScope(MessageBridge.class, annotationValues))
                    .config(path)
                    .parser(resolveSerializer())
                    .policy(injector.resolveClassWithScope(ErrorMapper.class, annotationValues))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }

        return PromiseUtils.fromGenericTask(task);
    }

    /**
     * Static accessors that take the instance explicitly. The deferred providers call them with
     * TokenApiClient.this to read fields at create() time.
     */
    static String getClientId(TokenApiClient tokenApiClient) {
        return tokenApiClient.clientId;
    }

    /**
     * Returns the registry the instance was built with.
     */
    static ServiceRegistry getInjector(TokenApiClient tokenApiClient) {
        return tokenApiClient.injector;
    }

    /**
     * Resolves again on each call, so a deferred task gets whichever serializer is registered when
     * it is created.
     */
    static TokenResponseSerializer getSerializer(TokenApiClient tokenApiClient) {
        return tokenApiClient.resolveSerializer();
    }

    /**
     * The token request's parameters, name then value, as a form-encoded POST body, so that
     * secrets and passwords stay out of the URL.
     */
    private static HttpBody formBody(String... namesAndValues) {
        // namesAndValues must alternate name and value. An odd length makes namesAndValues[i + 1]
        // throw ArrayIndexOutOfBoundsException on the last name. Insertion order is kept, and a
        // repeated name keeps its first position but takes the later value. Example:
        // ("grant_type", "password", "username", u) gives two entries, with i stepping through 0
        // and then 2.
        Map<String, Object> form = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        // The content type declares the body as URL-encoded form data.
        return new HttpBody.Builder()
                .setContent(UrlQueryBuilder.toQueryString(form, false))
                .setContentType("application/x-www-form-urlencoded")
                .build();
    }

}
