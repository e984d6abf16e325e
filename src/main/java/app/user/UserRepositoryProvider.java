/*
 * Makes a new UserRepositoryImpl on each get call, resolving the user service and the guest-token
 * session store from the injector with no annotation values.
 */
package app.user;

import annotation.AnnotationValues;
import app.provider.DependentProvider;
import app.di2.Injector;

public final class UserRepositoryProvider extends DependentProvider<UserRepository> {

    @Override
    public UserRepository get() {
        return new UserRepositoryImpl(
                injector.resolve(Injector.keyOf(UserService.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(UserSessionStore.class), AnnotationValues.empty()));
    }
}
