package app.user;

import app.operation.OperationResult;
import app.operation.SharedInstance;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import user.SignUpRequest;

/** Accounts: the signed-in user's details, sign-up and the forgotten-password email. */
public interface UserRepository {
    SCRATCHObservable<OperationResult<User>> fetchUser(String email);

    SCRATCHObservable<OperationResult<SharedInstance>> signUp(SignUpRequest request);

    SCRATCHObservable<OperationResult<SharedInstance>> requestPasswordEmail(String email);
}
