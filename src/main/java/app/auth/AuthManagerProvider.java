/*
 * Builds a new AuthManagerImpl on each get() call. It resolves the token service, the email
 * repository and the user repository from the injector with empty annotation values, in the
 * constructor's parameter order.
 */
package app.auth;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.provider.DependentProvider;
import app.user.UserRepository;

/**
 * Create AuthManagerImpl instances from their injected dependencies.
 */
public final class AuthManagerProvider extends DependentProvider<AuthManagerImpl> {

    @Override
    public AuthManagerImpl get() {
        return new AuthManagerImpl(
                injector.resolve( Injector.keyOf(TokenService.class), AnnotationValues.empty()),
                injector.resolve( Injector.keyOf(EmailAuthRepository.class), AnnotationValues.empty()),
                injector.resolve( Injector.keyOf(UserRepository.class), AnnotationValues.empty()));
    }
}
