package app.auth;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.i_2;
import com.dralanor.scratch.core.event.k_2;
import com.dralanor.scratch.core.event.l_2;
import com.dralanor.scratch.core.event.p_2;
import filter.ActivePredicate;
import app.operation.ScratchError;
import app.operation.SharedInstance;
import app.operation.TaskError;
import app.events3.StateData;
import app.events3.ValueFunction;
import user.SignUpRequest;
import app.user.User;
import user.UserRepository;

public class AuthManagerImpl implements AuthManager {

    private final TokenService tokenManager;
    private final EmailAuthRepository emailAuthRepository;
    private final UserRepository userRepository;

    private final p_2 eventBus = new p_2();

    public AuthManagerImpl(TokenService tokenManager, EmailAuthRepository emailAuthRepository,
                           UserRepository userRepository) {
        this.tokenManager = tokenManager;
        this.emailAuthRepository = emailAuthRepository;
        this.userRepository = userRepository;
    }

    private ValueFunction<TaskError, k_2<SignUpResult>> signUpErrorMapper() {
        return this::signUpErrorResult;
    }

    private ValueFunction<TaskError, k_2<SignUpResult>> signUpSuccessMapper() {
        return this::signUpSuccessResult;
    }

    private ValueFunction<SharedInstance, k_2<SignUpResult>> loginErrorMapper() {
        return this::loginSuccessResult;
    }

    private ValueFunction<SharedInstance, k_2<SignUpResult>> signUpAndLogInMapper(SignUpRequest signUpRequest) {
        return s -> signUpAndLogIn(signUpRequest, s);
    }

    private ValueFunction<StateData<User>, AuthenticationState> userStateMapper() {
        return AuthManagerImpl::userStateToAuthState;
    }

    private static AuthenticationState loggedInState(User user) {
        return MutableAuthenticationState.builder()
                .setLoggedIn(Boolean.TRUE)
                .setUser(user)
                .build();
    }

    private k_2<SignUpResult> signUpFailure(String errorMessage) {
        SignUpResult failure = MutableSignUpResult.builder()
                .setSignedUp(false)
                .setLoggedIn(false)
                .setErrorMessage(errorMessage)
                .build();
        return k_2.U(i_2.d(failure));
    }

    private k_2<SignUpResult> signUpResult(boolean loggedIn) {
        SignUpResult failure = MutableSignUpResult.builder()
                .setSignedUp(true)
                .setLoggedIn(loggedIn)
                .setErrorMessage("")
                .build();
        return k_2.U(i_2.d(failure));
    }

    private SCRATCHObservable<AuthenticationState> authStateFor(SessionState state) {
        if (state.hasClientToken()) {
            return emailAuthRepository.observeUser()
                    .n(new ActivePredicate<>())
                    .r(userStateMapper());
        } else {
            return loggedOutState();
        }
    }

    private void handleEmailRefresh(SharedInstance s) {
        logOut();
    }

    private k_2<SharedInstance> loginWithEmailIfLoggedIn(String email, SessionState state) {
        if (state.hasClientToken()) {
            return emailAuthRepository.requestEmailLogin(email);
        } else {
            return k_2.c0(new ScratchError(0, null));
        }
    }

    private k_2<SignUpResult> signUpErrorResult(TaskError error) {
        return signUpFailure(error.getMessage());
    }

    private k_2<SignUpResult> signUpSuccessResult(TaskError error) {
        return signUpResult(false);
    }

    private k_2<SignUpResult> loginSuccessResult(SharedInstance s) {
        return signUpResult(true);
    }

    private k_2<SignUpResult> signUpAndLogIn(SignUpRequest signUpRequest, SharedInstance s) {
        return logIn(signUpRequest.getEmail(), signUpRequest.getPassword())
            .g0(loginErrorMapper(), signUpSuccessMapper());
    }

    private static AuthenticationState userStateToAuthState(StateData<User> user) {
        User u = user.getData();
        if (u != null) {
            return loggedInState(u);
        } else {
            return loggedOut();
        }
    }

    private static MutableAuthenticationState loggedOut() {
        return MutableAuthenticationState.builder().setLoggedIn(Boolean.FALSE).build();
    }

    private static SCRATCHObservable.s_2<AuthenticationState> loggedOutState() {
        return i_2.d(loggedOut());
    }

    //
    // AuthManager implementation
    //

    @Override
    public k_2<SharedInstance> requestPasswordEmail(String email) {
        return l_2.d(userRepository.requestPasswordEmail(email), eventBus);
    }

    @Override
    public k_2<SignUpResult> signUp(SignUpRequest signUpRequest) {
        return l_2.d(userRepository.signUp(signUpRequest), eventBus)
                .g0(signUpAndLogInMapper(signUpRequest), signUpErrorMapper());
    }

    @Override
    public void logOut() {
        tokenManager.logout();
        emailAuthRepository.clear();
    }

    @Override
    public k_2<SharedInstance> refreshEmailSession() {
        return emailAuthRepository.fetchEmailUrl()
                .a0(this::handleEmailRefresh);
    }

    @Override
    public k_2<SharedInstance> logIn(String email, String password) {
        return tokenManager.login(email, password)
                .b0(state -> loginWithEmailIfLoggedIn(email, state));
    }

    @Override
    public SCRATCHObservable<AuthenticationState> observeAuthState() {
        return tokenManager.userTokenObservable()
                .J(this::authStateFor);
    }

}
