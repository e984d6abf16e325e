/*
 * Provider that resolves a TokenService and an AuthManager from the injector, both with no
 * annotation qualifiers, and builds a new UserSessionRefreshInterceptor from them on each get
 * call.
 */
package auth;

import app.auth.AuthManager;
import app.auth.TokenService;
import app.provider.DependentProvider;

import annotation.AnnotationValues;

import app.di2.Injector;

public final class UserSessionRefreshInterceptorProvider extends DependentProvider<UserSessionRefreshInterceptor> {
    @Override
    public UserSessionRefreshInterceptor get() {
        return new UserSessionRefreshInterceptor(injector.resolve(Injector.keyOf(TokenService.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(AuthManager.class), AnnotationValues.empty()));
    }

}
