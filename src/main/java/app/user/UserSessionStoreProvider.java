/*
 * Each account call builds an ApiPath for its endpoint and passes it to send, which assembles a
 * RequestTask whose queue, headers, handler, HTTP client, cache and error mapper all come from one
 * injector scope. The returned task is not started here; UserRepositoryImpl starts it after taking
 * its observable.
 */
package app.user;

import annotation.AnnotationValues;
import annotation.HttpAuthenticated;
import app.di2.ServiceRegistry;
import app.http.BodySerializer;
import app.http.HttpClient;
import app.http.HttpOperation;
import app.operation.OperationSource;
import app.operation.OrderedQueue;
import app.operation.RequestTask;
import app.operation.SerialDelegate;
import app.operation.SharedInstance;
import app.operation.Task;
import app.path.ApiPath;
import app.http.UrlComponent;
import bridge.MessageBridge;
import errormapping.ErrorMapper;
import user.SignUpRequest;

/**
 * The guest-token account endpoints below "{apiBaseUrl}/rest/v2/": POST {countryUrlPath}/users
 * (sign-up, JSON body) and POST {countryUrlPath}/forgottenpasswordtokens?userId={email}. Built like
 * UserRemoteService, in the "httpClientAuthenticated" scope whose requests carry the client token.
 */
public final class UserSessionStoreProvider implements UserSessionStore {
    private final ServiceRegistry injector;
    private final String baseUrl;

    public UserSessionStoreProvider(ServiceRegistry registry, String baseUrl) {
        this.injector = registry;
        this.baseUrl = baseUrl;
    }

    private Task<SharedInstance> send(ApiPath apiPath) {
        // One scope value serves every resolution below, so all parts of the request come from the
        // same authenticated client setup.
        AnnotationValues scope = AnnotationValues.builder(HttpAuthenticated.class).put("value", "httpClientAuthenticated").build();
        return RequestTask.<SharedInstance>builder()
                .url(injector.getConfiguration().resolve(baseUrl))
                .scheme(injector.resolveClassWithScope(OrderedQueue.class, scope))
                .headers(injector.resolveClassWithScope(OperationSource.class, scope))
                .handler(injector.resolveClassWithScope(SerialDelegate.class, scope))
                .method(injector.resolveClassWithScope(HttpClient.class, scope))
                .cache(injector.resolveClassWithScope(MessageBridge.class, scope))
                .config(apiPath)
                .parser((BodySerializer<SharedInstance>) null)
                .policy(injector.resolveClassWithScope(ErrorMapper.class, scope))
                .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                .build();
    }

    @Override
    public Task<SharedInstance> signUp(SignUpRequest request) {
        // The body is the JSON that SignUpRequestSerializer builds, sent with the
        // "application/json" type.
        return send(ApiPath.post("{countryUrlPath}/users")
                .body(new SignUpRequestSerializer().createBody(request, "application/json", false, true))
                .build(injector));
    }

    @Override
    public Task<SharedInstance> requestPasswordEmail(String email) {
        // The email fills the {userId} placeholder as a query parameter; this request has no body.
        return send(ApiPath.post("{countryUrlPath}/forgottenpasswordtokens?userId={userId}")
                .param("userId", email, UrlComponent.QUERY_PARAM)
                .build(injector));
    }
}
