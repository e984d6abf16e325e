package app.user;

import app.operation.OperationResult;
import app.operation.SharedInstance;
import app.operation.Task;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import user.SignUpRequest;

/**
 * Reads the user through the user endpoint and signs up / asks for the password email through the
 * guest-token endpoints. fetchUser starts the request and hands out its results.
 */
public final class UserRepositoryImpl implements UserRepository {
    private final UserService userService;
    private final UserSessionStore sessionStore;

    public UserRepositoryImpl(UserService userService, UserSessionStore sessionStore) {
        this.userService = userService;
        this.sessionStore = sessionStore;
    }

    @Override
    public SCRATCHObservable<OperationResult<User>> fetchUser(String email) {
        return started(userService.fetchUser(email));
    }

    private static <T> SCRATCHObservable<OperationResult<T>> started(Task<T> task) {
        SCRATCHObservable<OperationResult<T>> results = task.getObservable();
        task.start();
        return results;
    }

    @Override
    public SCRATCHObservable<OperationResult<SharedInstance>> signUp(SignUpRequest request) {
        return started(sessionStore.signUp(request));
    }

    @Override
    public SCRATCHObservable<OperationResult<SharedInstance>> requestPasswordEmail(String email) {
        return started(sessionStore.requestPasswordEmail(email));
    }
}
