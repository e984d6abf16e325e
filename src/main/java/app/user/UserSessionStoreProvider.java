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
import app.url.ApiPath;
import app.url.PathEncoding;
import bridge.MessageBridge;
import errormapping.ErrorMapper;
import user.SignUpRequest;

/**
 * The guest-token account endpoints below "{apiBaseUrl}/rest/v2/": POST {countryUrlPath}/users
 * (sign-up, JSON body) and POST {countryUrlPath}/forgottenpasswordtokens?userId={email}. Built like
 * UserRemoteService, in the "httpDefault" scope whose requests carry the client token.
 */
public final class UserSessionStoreProvider implements UserSessionStore {
    private final ServiceRegistry injector;
    private final String baseUrl;

    public UserSessionStoreProvider(ServiceRegistry registry, String baseUrl) {
        this.injector = registry;
        this.baseUrl = baseUrl;
    }

    private Task<SharedInstance> send(ApiPath apiPath) {
        AnnotationValues scope = AnnotationValues.builder(HttpAuthenticated.class).with("value", "httpDefault").build();
        return RequestTask.<SharedInstance>builder()
                .with(injector.getConfiguration().baseUrlFor(baseUrl))
                .with(injector.resolveClassWithScope(OrderedQueue.class, scope))
                .with(injector.resolveClassWithScope(OperationSource.class, scope))
                .with(injector.resolveClassWithScope(SerialDelegate.class, scope))
                .with(injector.resolveClassWithScope(HttpClient.class, scope))
                .with(injector.resolveClassWithScope(MessageBridge.class, scope))
                .with(apiPath)
                .with((BodySerializer<SharedInstance>) null)
                .errorMapper(injector.resolveClassWithScope(ErrorMapper.class, scope))
                .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                .build();
    }

    @Override
    public Task<SharedInstance> signUp(SignUpRequest request) {
        return send(ApiPath.post("{countryUrlPath}/users")
                .body(new SignUpRequestSerializer().createBody(request, "application/json", false, true))
                .build(injector));
    }

    @Override
    public Task<SharedInstance> requestPasswordEmail(String email) {
        return send(ApiPath.post("{countryUrlPath}/forgottenpasswordtokens?userId={userId}")
                .with("userId", email, PathEncoding.QUERY_PARAM)
                .build(injector));
    }
}
