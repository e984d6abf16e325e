package auth;

import app.auth.TokenService;
import app.provider.DependentProvider;

import annotation.AnnotationValues;

import app.inject.BindingKey;

/**
 * Each get() builds a new GuestSessionRefreshInterceptor, so refresh state is not shared between
 * instances.
 */
public final class GuestSessionRefreshInterceptorProvider extends DependentProvider<GuestSessionRefreshInterceptor> {
    @Override
    public GuestSessionRefreshInterceptor get() {
        return new GuestSessionRefreshInterceptor(scope.resolve(BindingKey.of(TokenService.class), AnnotationValues.empty()));
    }

}
