package auth;

import app.auth.TokenService;
import app.provider.DependentProvider;

import annotation.AnnotationValues;

import app.inject.BindingKey;

/**
 * Builds a new TokenBearerHeaderInterceptor on each get(), wired to the TokenService resolved from
 * scope.
 */
public final class TokenBearerHeaderInterceptorProvider extends DependentProvider<TokenBearerHeaderInterceptor> {
    @Override
    public TokenBearerHeaderInterceptor get() {
        return new TokenBearerHeaderInterceptor(scope.resolve(BindingKey.of(TokenService.class), AnnotationValues.empty()));
    }

}
