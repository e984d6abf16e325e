package app.auth;

import annotation.AnnotationValues;
import annotation.HttpAuthenticated;
import api.ApiPath;
import api.PathEncoding;
import bridge.MessageBridge;
import cache.CacheEntry;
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

public class TokenApiClient implements TokenApi {
    private final ServiceRegistry injector;
    private String clientId;

    public TokenApiClient(ServiceRegistry registry, String clientId) {
        this.injector = registry;
        this.clientId = clientId;
    }

    private TokenResponseSerializer resolveSerializer() {
        TokenResponseSerializer resolved = injector.resolveClass(TokenResponseSerializer.class);
        return (resolved != null) ? resolved : new TokenResponseSerializer();
    }

    @Override
    public Promise<TokenResponse> refreshAccessToken(String oldAppSecret, String refreshToken) {
        // Dependencies are resolved within the "httpDefault" scope
        AnnotationValues annotationValues = AnnotationValues.builder(HttpAuthenticated.class)
                .with("value", "httpDefault")
                .build();

        CacheEntry cacheEntry = injector.resolveClassWithScope(CacheEntry.class, annotationValues);
        Task<TokenResponse> task;

        if (cacheEntry != null) {
            task = new DeferredOperation<TokenResponse>(new DeferredOperation.Provider<TokenResponse>() {
                @Override
                public Task<TokenResponse> create() {
                    ApiPath path = ApiPath.fromTemplate("/oauth/token?client_id=mobile&grant_type=refresh_token&client_secret={secret}&refresh_token={refreshToken}")
                            .bind("secret",  oldAppSecret, PathEncoding.QUERY_PARAM)
                            .bind("refreshToken",  refreshToken, PathEncoding.QUERY_PARAM)
                            .build(getInjector(TokenApiClient.this));

                    return RequestTask.<TokenResponse>builder()
                            .endpoint(getInjector(TokenApiClient.this).getConfiguration().getEndpoint(getClientId(TokenApiClient.this)))
                            .queue(getInjector(TokenApiClient.this).resolveClassWithScope(OrderedQueue.class, annotationValues))
                            .operationSource(getInjector(TokenApiClient.this).resolveClassWithScope(OperationSource.class, annotationValues))
                            .serialDelegate(getInjector(TokenApiClient.this).resolveClassWithScope(SerialDelegate.class, annotationValues))
                            .httpClient(getInjector(TokenApiClient.this).resolveClassWithScope(HttpClient.class, annotationValues))
                            .messageBridge(getInjector(TokenApiClient.this).resolveClassWithScope(MessageBridge.class, annotationValues))
                            .path(path)
                            .serializer(getSerializer(TokenApiClient.this))
                            .errorMapper(getInjector(TokenApiClient.this).resolveClassWithScope(ErrorMapper.class, annotationValues))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cacheEntry);
        } else {
            ApiPath path = ApiPath.fromTemplate("/oauth/token?client_id=mobile&grant_type=refresh_token&client_secret={secret}&refresh_token={refreshToken}")
                    .bind("secret",  oldAppSecret, PathEncoding.QUERY_PARAM)
                    .bind("refreshToken",  refreshToken, PathEncoding.QUERY_PARAM)
                    .build(injector);

            task = RequestTask.<TokenResponse>builder()
                    .endpoint(injector.getConfiguration().getEndpoint(clientId))
                    .queue(injector.resolveClassWithScope(OrderedQueue.class, annotationValues))
                    .operationSource(injector.resolveClassWithScope(OperationSource.class, annotationValues))
                    .serialDelegate(injector.resolveClassWithScope(SerialDelegate.class, annotationValues))
                    .httpClient(injector.resolveClassWithScope(HttpClient.class, annotationValues))
                    .messageBridge(injector.resolveClassWithScope(MessageBridge.class, annotationValues))
                    .path(path)
                    .serializer(resolveSerializer())
                    .errorMapper(injector.resolveClassWithScope(ErrorMapper.class, annotationValues))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }

        return PromiseUtils.fromGenericTask(task);
    }

    @Override
    public Promise<TokenResponse> fetchClientCredentialsToken(String clientSecret) {
        // Dependencies are resolved within the "httpDefault" scope
        AnnotationValues annotationValues = AnnotationValues.builder(HttpAuthenticated.class)
                .with("value", "httpDefault")
                .build();

        CacheEntry cacheEntry = injector.resolveClassWithScope(CacheEntry.class, annotationValues);
        Task<TokenResponse> task;

        if (cacheEntry != null) {
            task = new DeferredOperation<TokenResponse>(new DeferredOperation.Provider<TokenResponse>() {
                @Override
                public Task<TokenResponse> create() {
                    ApiPath path = ApiPath.fromTemplate("/oauth/token?client_id=mobile&grant_type=client_credentials")
                            .param("client_secret", clientSecret)
                            .build(getInjector(TokenApiClient.this));

                    return RequestTask.<TokenResponse>builder()
                            .endpoint(getInjector(TokenApiClient.this).getConfiguration().getEndpoint(getClientId(TokenApiClient.this)))
                            .queue(getInjector(TokenApiClient.this).resolveClassWithScope(OrderedQueue.class, annotationValues))
                            .operationSource(getInjector(TokenApiClient.this).resolveClassWithScope(OperationSource.class, annotationValues))
                            .serialDelegate(getInjector(TokenApiClient.this).resolveClassWithScope(SerialDelegate.class, annotationValues))
                            .httpClient(getInjector(TokenApiClient.this).resolveClassWithScope(HttpClient.class, annotationValues))
                            .messageBridge(getInjector(TokenApiClient.this).resolveClassWithScope(MessageBridge.class, annotationValues))
                            .path(path)
                            .serializer(getSerializer(TokenApiClient.this))
                            .errorMapper(getInjector(TokenApiClient.this).resolveClassWithScope(ErrorMapper.class, annotationValues))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cacheEntry);
        } else {
            ApiPath path = ApiPath.fromTemplate("/oauth/token?client_id=mobile&grant_type=client_credentials")
                    .param("client_secret", clientSecret)
                    .build(injector);

            task = RequestTask.<TokenResponse>builder()
                    .endpoint(injector.getConfiguration().getEndpoint(clientId))
                    .queue(injector.resolveClassWithScope(OrderedQueue.class, annotationValues))
                    .operationSource(injector.resolveClassWithScope(OperationSource.class, annotationValues))
                    .serialDelegate(injector.resolveClassWithScope(SerialDelegate.class, annotationValues))
                    .httpClient(injector.resolveClassWithScope(HttpClient.class, annotationValues))
                    .messageBridge(injector.resolveClassWithScope(MessageBridge.class, annotationValues))
                    .path(path)
                    .serializer(resolveSerializer())
                    .errorMapper(injector.resolveClassWithScope(ErrorMapper.class, annotationValues))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }

        return PromiseUtils.fromGenericTask(task);
    }

    @Override
    public Promise<TokenResponse> fetchPasswordToken(String oldAppSecret, String userName, String password) {
        // Dependencies are resolved within the "httpDefault" scope
        AnnotationValues annotationValues = AnnotationValues.builder(HttpAuthenticated.class)
                .with("value", "httpDefault")
                .build();

        CacheEntry cacheEntry = injector.resolveClassWithScope(CacheEntry.class, annotationValues);
        Task<TokenResponse> task;

        if (cacheEntry != null) {
            task = new DeferredOperation<TokenResponse>(new DeferredOperation.Provider<TokenResponse>() {
                @Override
                public Task<TokenResponse> create() {
                    ApiPath path = ApiPath.fromTemplate("/oauth/token?client_id=mobile&grant_type=password&client_secret={secret}&username={username}&password={password}")
                            .bind("secret",  oldAppSecret, PathEncoding.QUERY_PARAM)
                            .bind("username",  userName, PathEncoding.QUERY_PARAM)
                            .bind("password",  password, PathEncoding.QUERY_PARAM)
                            .build(getInjector(TokenApiClient.this));

                    return RequestTask.<TokenResponse>builder()
                            .endpoint(getInjector(TokenApiClient.this).getConfiguration().getEndpoint(getClientId(TokenApiClient.this)))
                            .queue(getInjector(TokenApiClient.this).resolveClassWithScope(OrderedQueue.class, annotationValues))
                            .operationSource(getInjector(TokenApiClient.this).resolveClassWithScope(OperationSource.class, annotationValues))
                            .serialDelegate(getInjector(TokenApiClient.this).resolveClassWithScope(SerialDelegate.class, annotationValues))
                            .httpClient(getInjector(TokenApiClient.this).resolveClassWithScope(HttpClient.class, annotationValues))
                            .messageBridge(getInjector(TokenApiClient.this).resolveClassWithScope(MessageBridge.class, annotationValues))
                            .path(path)
                            .serializer(getSerializer(TokenApiClient.this))
                            .errorMapper(getInjector(TokenApiClient.this).resolveClassWithScope(ErrorMapper.class, annotationValues))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cacheEntry);
        } else {
            ApiPath path = ApiPath.fromTemplate("/oauth/token?client_id=mobile&grant_type=password&client_secret={secret}&username={username}&password={password}")
                    .bind("secret",  oldAppSecret, PathEncoding.QUERY_PARAM)
                    .bind("username",  userName, PathEncoding.QUERY_PARAM)
                    .bind("password",  password, PathEncoding.QUERY_PARAM)
                    .build(injector);

            task = RequestTask.<TokenResponse>builder()
                    .endpoint(injector.getConfiguration().getEndpoint(clientId))
                    .queue(injector.resolveClassWithScope(OrderedQueue.class, annotationValues))
                    .operationSource(injector.resolveClassWithScope(OperationSource.class, annotationValues))
                    .serialDelegate(injector.resolveClassWithScope(SerialDelegate.class, annotationValues))
                    .httpClient(injector.resolveClassWithScope(HttpClient.class, annotationValues))
                    .messageBridge(injector.resolveClassWithScope(MessageBridge.class, annotationValues))
                    .path(path)
                    .serializer(resolveSerializer())
                    .errorMapper(injector.resolveClassWithScope(ErrorMapper.class, annotationValues))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }

        return PromiseUtils.fromGenericTask(task);
    }

    static String getClientId(TokenApiClient tokenApiClient) {
        return tokenApiClient.clientId;
    }

    static ServiceRegistry getInjector(TokenApiClient tokenApiClient) {
        return tokenApiClient.injector;
    }

    static TokenResponseSerializer getSerializer(TokenApiClient tokenApiClient) {
        return tokenApiClient.resolveSerializer();
    }

}
