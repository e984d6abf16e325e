package app.auth;

import annotation.AnnotationValues;
import di.Injector;
import app.provider.DependentProvider;
import app.user.UserRepository;

/**
 * Create AuthManagerImpl instances from their injected dependencies.
 */
public final class AuthManagerProvider extends DependentProvider<AuthManagerImpl> {

    @Override
    public AuthManagerImpl get() {
        return new AuthManagerImpl(
                injector.resolve( Injector.key(TokenService.class), AnnotationValues.empty()),
                injector.resolve( Injector.key(EmailAuthRepository.class), AnnotationValues.empty()),
                injector.resolve( Injector.key(UserRepository.class), AnnotationValues.empty()));
    }
}
