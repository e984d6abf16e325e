/*
 * Keeps the current user's email in a subject and exposes that user's session state. The subject
 * is seeded from the "userEmail" preference, and every email it emits is also written to settings
 * under "emailUrlPath". observeUser switches to the session that sessionManager returns for each
 * email passing the UrlUtils.isNotEmpty filter. A login pushes the email, waits for the first
 * active state, and saves the email to preferences only on success. clear invalidates the session,
 * removes the preference and resets the subject.
 */
package app.auth;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.BehaviorSubject;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.Promise;
import com.dralanor.scratch.core.event.PromiseUtils;
import com.dralanor.scratch.core.event.CancellableGroup;
import app.faq.FaqRepository;
import filter.ActivePredicate;
import app.operation.ScratchError;
import app.operation.SharedInstance;
import app.operation.TaskError;
import app.events3.StateData;
import app.preferences.Preferences;
import app.template.MutableTemplate;
import app.user.User;
import app.user.UserService;
import util.UrlUtils;

import java.util.List;

/**
 * Implement EmailAuthRepository to manage the current user's email and observe the current user state.
 */
public class EmailAuthRepositoryImpl implements EmailAuthRepository {
    private final FaqRepository sessionManager;
    private final UserService emailService;
    private final Preferences preferences;
    private final MutableTemplate settings;

    private final BehaviorSubject<String> emailSubject = Observables.createSubject();
    private final CancellableGroup subscriptions = new CancellableGroup();

    public EmailAuthRepositoryImpl(FaqRepository sessionManager, Preferences preferences, UserService emailService, MutableTemplate settings) {
        this.sessionManager = sessionManager;
        this.preferences = preferences;
        this.emailService = emailService;
        this.settings = settings;

        if (preferences.contains("userEmail")) {
            emailSubject.next(preferences.getString("userEmail", null));
        }

        emailSubject.subscribeNext(subscriptions, this::storeEmailUrlPath);
    }

    /**
     * The session is invalidated with the old email before the preference and the subject are
     * reset.
     */
    private void logout(String email) {
        sessionManager.getSession(email).invalidate();
        preferences.remove("userEmail");
        emailSubject.next("");
        emailSubject.clearValue();
    }

    /**
     * A failure rejects with the first reported error, or with ScratchError(0, null) when the list
     * is empty. The email is saved only on success.
     */
    private Promise handleLoginResult(String email, StateData<User> taskState) {
        if (taskState.isSuccess()) {
            preferences.putString("userEmail", email);
            return Promise.resolved(SharedInstance.getInstance());
        } else {
            List<TaskError> taskStateErrors = taskState.getErrors();

            TaskError error = taskStateErrors.isEmpty()
                    ? new ScratchError(0, null)
                    : taskStateErrors.get(0);
            return Promise.rejected(error);
        }
    }

    private void storeEmailUrlPath(String newEmailUrlPath) {
        settings.put("emailUrlPath", newEmailUrlPath);
    }

    /**
     * The SharedInstance is ignored. The session for the email is forced to refresh with a new
     * CancellableGroup that is separate from this repository's subscriptions.
     */
    private void clearSessionState(String email, SharedInstance s) {
        sessionManager.getSession(email).forceRefresh(new CancellableGroup());
    }

    private Promise<SharedInstance> requestEmailVerification(User user, String email) {
        return PromiseUtils.fromTaskWith(emailService.updateUser(email, user), subscriptions)
                .onSuccess(s -> clearSessionState(email, s));
    }

    private SCRATCHObservable<StateData<User>> observeSession(String email) {
        return sessionManager.getSession(email).observe();
    }

    //
    // EmailAuthRepository implementation
    //

    @Override
    public Promise<SharedInstance> requestEmailLogin(String email) {
        // The email is pushed before observeUser is built, so the wait below follows the session
        // for this address.
        emailSubject.next(email);

        return Promise.fromObservable(observeUser()
                .filter(new ActivePredicate())
                .first())
                .onSuccessReturn(taskState -> handleLoginResult(email, taskState));
    }

    @Override
    public SCRATCHObservable<StateData<User>> observeUser() {
        // share() is applied to a new chain on each call, so separate calls do not share one
        // upstream.
        return emailSubject.filter(UrlUtils::isNotEmpty)
                .switchMap(this::observeSession)
                .share();
    }

    @Override
    public Promise<SharedInstance> updateUser(User user) {
        // The user is saved under whichever email the subject provides first.
        return Promise.fromObservable(emailSubject.first())
                .onSuccessReturn(email -> requestEmailVerification(user, email));
    }

    @Override
    public void clear() {
        // Without a stored email preference, nothing is invalidated or reset.
        if (preferences.contains("userEmail")) {
            emailSubject.first().subscribeNext(subscriptions, this::logout);
        }
    }

    @Override
    public Promise<SharedInstance> fetchEmailUrl() {
        return Promise.fromObservable(emailSubject.first())
                .onSuccessReturn(emailService::fetchUserObservable);
    }
}
