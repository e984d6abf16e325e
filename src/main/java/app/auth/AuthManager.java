package app.auth;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.k_2;
import app.operation.SharedInstance;
import user.SignUpRequest;

public interface AuthManager {

    k_2<SharedInstance> requestPasswordEmail(String email);

    k_2<SignUpResult> signUp(SignUpRequest signUpRequest);

    void logOut();

    k_2<SharedInstance> refreshEmailSession();

    k_2<SharedInstance> logIn(String email, String password);

    SCRATCHObservable<AuthenticationState> observeAuthState();
}
