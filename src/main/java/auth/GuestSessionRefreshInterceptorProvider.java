/*
 * Provider that resolves the TokenService from the injector with no annotation qualifiers and
 * wraps it in a new GuestSessionRefreshInterceptor on each get call.
 */
package auth;

import app.auth.TokenService;
import app.provider.DependentProvider;

import annotation.AnnotationValues;

import app.di2.Injector;

public final class GuestSessionRefreshInterceptorProvider extends DependentProvider<GuestSessionRefreshInterceptor> {
    @Override
    public GuestSessionRefreshInterceptor get() {
        return new GuestSessionRefreshInterceptor(injector.resolve(Injector.keyOf(TokenService.class), AnnotationValues.empty()));
    }

}
