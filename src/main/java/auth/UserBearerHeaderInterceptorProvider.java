/*
 * Provider that builds a new UserBearerHeaderInterceptor on each get call, resolving its
 * TokenService by a BindingKey with no annotation qualifiers.
 */
package auth;

import app.auth.TokenService;
import app.provider.DependentProvider;

import annotation.AnnotationValues;

import app.inject.BindingKey;

public final class UserBearerHeaderInterceptorProvider extends DependentProvider<UserBearerHeaderInterceptor> {
    @Override
    public UserBearerHeaderInterceptor get() {
        return new UserBearerHeaderInterceptor(injector.resolve(BindingKey.of(TokenService.class), AnnotationValues.empty()));
    }

}
