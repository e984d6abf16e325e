package auth;

import app.auth.TokenService;
import app.provider.DependentProvider;

import annotation.AnnotationValues;

import binding.Key;

/**
 * Builds a new TokenBearerHeaderInterceptor on each get(), wired to the TokenService resolved from
 * scope.
 */
public final class TokenBearerHeaderInterceptorProvider extends DependentProvider<TokenBearerHeaderInterceptor> {
    @Override
    public TokenBearerHeaderInterceptor get() {
        return new TokenBearerHeaderInterceptor(scope.resolve(Key.of(TokenService.class), AnnotationValues.empty()));
    }

}
