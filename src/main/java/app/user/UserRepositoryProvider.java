package app.user;

import annotation.AnnotationValues;
import app.provider.DependentProvider;
import di.Injector;

public final class UserRepositoryProvider extends DependentProvider<UserRepository> {

    @Override
    public UserRepository get() {
        return new UserRepositoryImpl(
                injector.resolve(Injector.key(UserService.class), AnnotationValues.empty()),
                injector.resolve(Injector.key(UserSessionStore.class), AnnotationValues.empty()));
    }
}
