/*
 * Provider that resolves TokenService from the injector with no annotation qualifiers and passes
 * it to a new TokenBearerHeaderInterceptor on each get call.
 */
package auth;

import app.auth.TokenService;
import app.provider.DependentProvider;

import annotation.AnnotationValues;

import app.di2.Injector;

public final class TokenBearerHeaderInterceptorProvider extends DependentProvider<TokenBearerHeaderInterceptor> {
    @Override
    public TokenBearerHeaderInterceptor get() {
        return new TokenBearerHeaderInterceptor(injector.resolve(Injector.keyOf(TokenService.class), AnnotationValues.empty()));
    }

}
