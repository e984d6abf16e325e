package auth;

import app.auth.AuthManager;
import app.auth.TokenService;
import app.provider.DependentProvider;

import annotation.AnnotationValues;

import app.inject.BindingKey;

/**
 * Each get() builds a new interceptor with its own refreshInProgress. Only requests that pass
 * through the same instance share one refresh.
 */
public final class UserSessionRefreshInterceptorProvider extends DependentProvider<UserSessionRefreshInterceptor> {
    @Override
    public UserSessionRefreshInterceptor get() {
        return new UserSessionRefreshInterceptor(scope.resolve(BindingKey.of(TokenService.class), AnnotationValues.empty()), scope.resolve(BindingKey.of(AuthManager.class), AnnotationValues.empty()));
    }

}
