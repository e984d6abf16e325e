/*
 * Builds the HTTP tasks for one user addressed by email: a GET parsed into a User, a PUT carrying
 * a serialized User, and a DELETE returned as a Promise. Each of the three calls builds the same
 * HttpAuthenticated scope key and uses it for every registry lookup. One of those lookups is a
 * scoped Interceptor, which decides between a DeferredOperation whose provider builds the request
 * later and a RequestTask built on the spot. Both routes assemble the task from the base URL the
 * configuration resolves for the stored country code, an ApiPath for
 * {countryUrlPath}/users/{emailAddress}, the scoped collaborators and USE_PROTOCOL_CACHE_POLICY.
 */
package app.user;

import annotation.AnnotationValues;
import annotation.HttpAuthenticated;
import interceptor.Interceptor;
import app.di2.ServiceRegistry;
import app.http.BodySerializer;
import app.http.HttpClient;
import app.http.HttpOperation;
import app.operation.DeferredOperation;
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

public final class UserRemoteService implements UserService {
    /**
     * Every request resolves its scoped collaborators, its configuration and its converter from
     * this registry.
     */
    private final ServiceRegistry injector;
    /**
     * Resolved through the configuration into each request's base URL. It is read when the request
     * is built, which for deferred requests happens inside the provider.
     */
    private String countryCode;

    /**
     * Both values are stored as given, and nothing here checks them.
     */
    public UserRemoteService(ServiceRegistry serviceRegistry, String str) {
        this.injector = serviceRegistry;
        this.countryCode = str;
    }

    /**
     * Accessor the anonymous providers below use to read the outer instance's country code.
     */
    static String getCountryCode(UserRemoteService userRemoteService) {
        return userRemoteService.countryCode;
    }

    /**
     * Does the same for the registry.
     */
    static ServiceRegistry getInjector(UserRemoteService userRemoteService) {
        return userRemoteService.injector;
    }

    /**
     * Does the same for the private converter lookup.
     */
    static UserConverter userConverterOf(UserRemoteService userRemoteService) {
        return userRemoteService.getUserConverter();
    }

    /**
     * A converter registered in the registry is used first. When none is registered, a new
     * UserConverter is created on every call.
     */
    private UserConverter getUserConverter() {
        UserConverter userConverter = this.injector.resolveClass(UserConverter.class);
        return userConverter == null ? new UserConverter() : userConverter;
    }

    /**
     * Returns a GET task for one user. When a scoped Interceptor exists, the task is deferred;
     * otherwise it is built right away.
     */
    @Override // app.user.UserService
    public Task<User> fetchUser(final String emailAddress) {
        Task<User> operation;
        // Scope key shared by every lookup in this method: the HttpAuthenticated annotation with
        // value httpAuthenticated.
        final AnnotationValues build = AnnotationValues.builder(HttpAuthenticated.class).put("value", "httpAuthenticated").build();
        // Picks the branch, and when it is present it is also handed to the DeferredOperation.
        Interceptor cacheEntry = this.injector.resolveClassWithScope(Interceptor.class, build);
        if (cacheEntry != null) {
            // With an authenticated entry registered, the request is built lazily
            operation = new DeferredOperation<>(new DeferredOperation.Provider<User>() {
                @Override // app.operation.DeferredOperation.Provider
                public Task<User> create() {
                    // Inside the provider, every collaborator is resolved when create runs rather
                    // than when fetchUser was called, so the task uses whatever the registry holds
                    // at that later moment. Only {emailAddress} is bound here, as a path segment.
                    ApiPath apiPath = ApiPath.get("{countryUrlPath}/users/{emailAddress}").param("emailAddress", emailAddress, UrlComponent.PATH_SEGMENT).build(UserRemoteService.getInjector(UserRemoteService.this));
                    // The parser is the UserConverter, so the GET response body is read back as a
                    // User.
                    return RequestTask.<User>builder().url(UserRemoteService.getInjector(UserRemoteService.this).getConfiguration().resolve(UserRemoteService.getCountryCode(UserRemoteService.this))).scheme(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(OrderedQueue.class, build)).headers(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(OperationSource.class, build)).handler(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(SerialDelegate.class, build)).method(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(HttpClient.class, build)).cache(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(MessageBridge.class, build)).config(apiPath).parser(UserRemoteService.userConverterOf(UserRemoteService.this)).policy(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(ErrorMapper.class, build)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, cacheEntry);
        } else {
            // Immediate branch: same path and same collaborators as the provider, but resolved
            // now.
            ApiPath apiPath = ApiPath.get("{countryUrlPath}/users/{emailAddress}").param("emailAddress", emailAddress, UrlComponent.PATH_SEGMENT).build(this.injector);
            // This chain must stay the same as the provider's chain so that both routes send the
            // same request.
            operation = RequestTask.<User>builder().url(this.injector.getConfiguration().resolve(this.countryCode)).scheme(this.injector.resolveClassWithScope(OrderedQueue.class, build)).headers(this.injector.resolveClassWithScope(OperationSource.class, build)).handler(this.injector.resolveClassWithScope(SerialDelegate.class, build)).method(this.injector.resolveClassWithScope(HttpClient.class, build)).cache(this.injector.resolveClassWithScope(MessageBridge.class, build)).config(apiPath).parser(getUserConverter()).policy(this.injector.resolveClassWithScope(ErrorMapper.class, build)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        }
        return operation;
    }

    @Override // app.user.UserService
    public Task<SharedInstance> updateUser(final String emailAddress, final User user) {
        // Same scope key as in fetchUser.
        final AnnotationValues build = AnnotationValues.builder(HttpAuthenticated.class).put("value", "httpAuthenticated").build();
        Interceptor cacheEntry = this.injector.resolveClassWithScope(Interceptor.class, build);
        // Deferred route: the user is serialized only when create runs, so changes made to a
        // mutable UserImpl before then end up in the body.
        if (cacheEntry != null) {
            return new DeferredOperation<>(new DeferredOperation.Provider<SharedInstance>() {
                @Override // app.operation.DeferredOperation.Provider
                public Task<SharedInstance> create() {
                    // PUT to the same path, with the user turned into an application/json body by
                    // the converter.
                    ApiPath apiPath = ApiPath.put("{countryUrlPath}/users/{emailAddress}").param("emailAddress", emailAddress, UrlComponent.PATH_SEGMENT).body(UserRemoteService.userConverterOf(UserRemoteService.this).createBody(user, "application/json", false, true)).build(UserRemoteService.getInjector(UserRemoteService.this));
                    // Unlike fetchUser, no response serializer is passed, because the parser is
                    // null.
                    return RequestTask.<SharedInstance>builder().url(UserRemoteService.getInjector(UserRemoteService.this).getConfiguration().resolve(UserRemoteService.getCountryCode(UserRemoteService.this))).scheme(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(OrderedQueue.class, build)).headers(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(OperationSource.class, build)).handler(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(SerialDelegate.class, build)).method(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(HttpClient.class, build)).cache(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(MessageBridge.class, build)).config(apiPath).parser((BodySerializer<SharedInstance>) null).policy(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(ErrorMapper.class, build)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, cacheEntry);
        }
        // Immediate route: the body is serialized now, from the user's state at the time of this
        // call.
        ApiPath apiPath = ApiPath.put("{countryUrlPath}/users/{emailAddress}").param("emailAddress", emailAddress, UrlComponent.PATH_SEGMENT).body(getUserConverter().createBody(user, "application/json", false, true)).build(this.injector);
        return RequestTask.<SharedInstance>builder().url(this.injector.getConfiguration().resolve(this.countryCode)).scheme(this.injector.resolveClassWithScope(OrderedQueue.class, build)).headers(this.injector.resolveClassWithScope(OperationSource.class, build)).handler(this.injector.resolveClassWithScope(SerialDelegate.class, build)).method(this.injector.resolveClassWithScope(HttpClient.class, build)).cache(this.injector.resolveClassWithScope(MessageBridge.class, build)).config(apiPath).parser((BodySerializer<SharedInstance>) null).policy(this.injector.resolveClassWithScope(ErrorMapper.class, build)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
    }

    /**
     * Same path as fetchUser, sent as DELETE (the call account deletion uses), typed as
     * SharedInstance with no response serializer, and wrapped into the observable type returned by
     * the l_2 helper.
     */
    @Override // app.user.UserService
    public com.dralanor.scratch.core.event.Promise<SharedInstance> fetchUserObservable(String emailAddress) {
        Task<SharedInstance> operation;
        // Final copy of the parameter, captured by the anonymous provider.
        final String str = emailAddress;
        // Same scope key as in the other two methods.
        final AnnotationValues build = AnnotationValues.builder(HttpAuthenticated.class).put("value", "httpAuthenticated").build();
        Interceptor cacheEntry = this.injector.resolveClassWithScope(Interceptor.class, build);
        if (cacheEntry != null) {
            operation = new DeferredOperation<>(new DeferredOperation.Provider<SharedInstance>() {
                @Override // app.operation.DeferredOperation.Provider
                public Task<SharedInstance> create() {
                    ApiPath apiPath = ApiPath.delete("{countryUrlPath}/users/{emailAddress}").param("emailAddress", str, UrlComponent.PATH_SEGMENT).build(UserRemoteService.getInjector(UserRemoteService.this));
                    return RequestTask.<SharedInstance>builder().url(UserRemoteService.getInjector(UserRemoteService.this).getConfiguration().resolve(UserRemoteService.getCountryCode(UserRemoteService.this))).scheme(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(OrderedQueue.class, build)).headers(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(OperationSource.class, build)).handler(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(SerialDelegate.class, build)).method(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(HttpClient.class, build)).cache(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(MessageBridge.class, build)).config(apiPath).parser((BodySerializer<SharedInstance>) null).policy(UserRemoteService.getInjector(UserRemoteService.this).resolveClassWithScope(ErrorMapper.class, build)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, cacheEntry);
        } else {
            // Immediate DELETE, built with the same collaborators as the deferred route.
            ApiPath apiPath = ApiPath.delete("{countryUrlPath}/users/{emailAddress}").param("emailAddress", str, UrlComponent.PATH_SEGMENT).build(this.injector);
            operation = RequestTask.<SharedInstance>builder().url(this.injector.getConfiguration().resolve(this.countryCode)).scheme(this.injector.resolveClassWithScope(OrderedQueue.class, build)).headers(this.injector.resolveClassWithScope(OperationSource.class, build)).handler(this.injector.resolveClassWithScope(SerialDelegate.class, build)).method(this.injector.resolveClassWithScope(HttpClient.class, build)).cache(this.injector.resolveClassWithScope(MessageBridge.class, build)).config(apiPath).parser((BodySerializer<SharedInstance>) null).policy(this.injector.resolveClassWithScope(ErrorMapper.class, build)).cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        }
        // Both routes arrive here as one Task, which PromiseUtils.fromTask converts into the
        // returned Promise.
        return com.dralanor.scratch.core.event.PromiseUtils.fromTask(operation);
    }
}
