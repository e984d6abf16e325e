/*
 * Coordinates three collaborators: the token service for credentials, the email repository for the
 * current user's session, and the user repository for sign-up and password emails. A login first
 * gets a token session. Only when that session has a client token does it go on to an email login
 * for the same address. A sign-up that succeeds logs in with the request's credentials, and both
 * outcomes are folded into one SignUpResult. Authentication state follows each new token session
 * and maps the user stream while a client token exists.
 */
package app.auth;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.Promise;
import com.dralanor.scratch.core.event.PromiseUtils;
import com.dralanor.scratch.core.event.CancellableGroup;
import filter.ActivePredicate;
import app.operation.ScratchError;
import app.operation.SharedInstance;
import app.operation.TaskError;
import app.events3.StateData;
import app.events3.ValueFunction;
import user.SignUpRequest;
import app.user.User;
import app.user.UserRepository;

public class AuthManagerImpl implements AuthManager {

    private final TokenService tokenManager;
    private final EmailAuthRepository emailAuthRepository;
    private final UserRepository userRepository;

    private final CancellableGroup eventBus = new CancellableGroup();

    public AuthManagerImpl(TokenService tokenManager, EmailAuthRepository emailAuthRepository,
                           UserRepository userRepository) {
        this.tokenManager = tokenManager;
        this.emailAuthRepository = emailAuthRepository;
        this.userRepository = userRepository;
    }

    /**
     * Error branch of signUp: the repository's error message becomes the result's message, with
     * both flags false.
     */
    private ValueFunction<TaskError, Promise<SignUpResult>> signUpErrorMapper() {
        return this::signUpErrorResult;
    }

    /**
     * Error branch after the login in signUpAndLogIn. The sign-up has already succeeded, so a
     * login error yields signedUp true, loggedIn false and an empty message, and the error itself
     * is dropped.
     */
    private ValueFunction<TaskError, Promise<SignUpResult>> signUpSuccessMapper() {
        return this::signUpSuccessResult;
    }

    /**
     * Success branch in signUpAndLogIn: a resolved login becomes signedUp true and loggedIn true.
     */
    private ValueFunction<SharedInstance, Promise<SignUpResult>> loginErrorMapper() {
        return this::loginSuccessResult;
    }

    private ValueFunction<SharedInstance, Promise<SignUpResult>> signUpAndLogInMapper(SignUpRequest signUpRequest) {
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

    private Promise<SignUpResult> signUpFailure(String errorMessage) {
        SignUpResult failure = MutableSignUpResult.builder()
                .setSignedUp(false)
                .setLoggedIn(false)
                .setErrorMessage(errorMessage)
                .build();
        return Promise.fromObservable(Observables.createJust(failure));
    }

    private Promise<SignUpResult> signUpResult(boolean loggedIn) {
        SignUpResult failure = MutableSignUpResult.builder()
                .setSignedUp(true)
                .setLoggedIn(loggedIn)
                .setErrorMessage("")
                .build();
        return Promise.fromObservable(Observables.createJust(failure));
    }

    /**
     * Runs for each session the token service emits. With a client token, the user's states are
     * filtered by ActivePredicate and each one is mapped to logged in or logged out. Without a
     * client token, a single logged-out state is emitted.
     */
    private SCRATCHObservable<AuthenticationState> authStateFor(SessionState state) {
        if (state.hasClientToken()) {
            return emailAuthRepository.observeUser()
                    .filter(new ActivePredicate())
                    .map(userStateMapper());
        } else {
            return loggedOutState();
        }
    }

    private void handleEmailRefresh(SharedInstance s) {
        logOut();
    }

    /**
     * A session without a client token rejects with ScratchError(0, null), even though the token
     * login itself succeeded.
     */
    private Promise<SharedInstance> loginWithEmailIfLoggedIn(String email, SessionState state) {
        if (state.hasClientToken()) {
            return emailAuthRepository.requestEmailLogin(email);
        } else {
            return Promise.rejected(new ScratchError(0, null));
        }
    }

    private Promise<SignUpResult> signUpErrorResult(TaskError error) {
        return signUpFailure(error.getMessage());
    }

    private Promise<SignUpResult> signUpSuccessResult(TaskError error) {
        return signUpResult(false);
    }

    private Promise<SignUpResult> loginSuccessResult(SharedInstance s) {
        return signUpResult(true);
    }

    private Promise<SignUpResult> signUpAndLogIn(SignUpRequest signUpRequest, SharedInstance s) {
        return logIn(signUpRequest.getEmail(), signUpRequest.getPassword())
            .thenChain(loginErrorMapper(), signUpSuccessMapper());
    }

    /**
     * A state whose data is null maps to logged out, with no user set.
     */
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

    private static SCRATCHObservable.SchedulingObservable<AuthenticationState> loggedOutState() {
        return Observables.createJust(loggedOut());
    }

    //
    // AuthManager implementation
    //

    @Override
    public Promise<SharedInstance> requestPasswordEmail(String email) {
        return PromiseUtils.subscribeAndChainUnit(userRepository.requestPasswordEmail(email), eventBus);
    }

    @Override
    public Promise<SignUpResult> signUp(SignUpRequest signUpRequest) {
        // There are three outcomes. A failed sign-up gives (false, false, error message). A
        // sign-up and login that both succeed give (true, true, empty). A successful sign-up whose
        // login fails gives (true, false, empty).
        return PromiseUtils.subscribeAndChainUnit(userRepository.signUp(signUpRequest), eventBus)
                .thenChain(signUpAndLogInMapper(signUpRequest), signUpErrorMapper());
    }

    @Override
    public void logOut() {
        // Tokens are dropped before the email repository is cleared, and clear only acts when an
        // email preference is stored.
        tokenManager.logout();
        emailAuthRepository.clear();
    }

    @Override
    public Promise<SharedInstance> refreshEmailSession() {
        return emailAuthRepository.fetchEmailUrl()
                .onSuccess(this::handleEmailRefresh);
    }

    @Override
    public Promise<SharedInstance> logIn(String email, String password) {
        // The email login is chained on, so the returned promise carries that second step's
        // outcome.
        return tokenManager.login(email, password)
                .onSuccessReturn(state -> loginWithEmailIfLoggedIn(email, state));
    }

    @Override
    public SCRATCHObservable<AuthenticationState> observeAuthState() {
        // switchMap drops the previous session's user stream each time a new token session
        // arrives.
        return tokenManager.userTokenObservable()
                .switchMap(this::authStateFor);
    }

}
