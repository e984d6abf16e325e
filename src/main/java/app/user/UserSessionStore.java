package app.user;

import app.operation.SharedInstance;
import app.operation.Task;
import user.SignUpRequest;

/** The account endpoints reached with the guest token: sign-up and the forgotten-password email. */
public interface UserSessionStore {
    Task<SharedInstance> signUp(SignUpRequest request);

    Task<SharedInstance> requestPasswordEmail(String email);
}
