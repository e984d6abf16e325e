package app.user;

import app.operation.OperationResult;
import app.operation.SharedInstance;
import app.operation.Task;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import user.SignUpRequest;

/** Accounts: the signed-in user's details, sign-up and the forgotten-password email. */
public interface UserRepository {
    SCRATCHObservable<OperationResult<User>> fetchUser(String email);

    Task<SharedInstance> signUp(SignUpRequest request);

    Task<SharedInstance> requestPasswordEmail(String email);
}
