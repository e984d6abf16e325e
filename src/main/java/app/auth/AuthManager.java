/*
 * Declares the authentication operations: requesting a password email, signing up, logging in and
 * out, refreshing the email session, and watching the authentication state as it changes.
 */
package app.auth;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Promise;
import app.operation.SharedInstance;
import user.SignUpRequest;

public interface AuthManager {

    Promise<SharedInstance> requestPasswordEmail(String email);

    Promise<SignUpResult> signUp(SignUpRequest signUpRequest);

    void logOut();

    Promise<SharedInstance> refreshEmailSession();

    Promise<SharedInstance> logIn(String email, String password);

    SCRATCHObservable<AuthenticationState> observeAuthState();
}
