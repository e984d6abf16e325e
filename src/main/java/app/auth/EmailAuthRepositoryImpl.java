package app.auth;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.b_2;
import com.dralanor.scratch.core.event.i_2;
import com.dralanor.scratch.core.event.k_2;
import com.dralanor.scratch.core.event.l_2;
import com.dralanor.scratch.core.event.p_2;
import app.faq.FaqRepository;
import filter.ActivePredicate;
import app.operation.ScratchError;
import app.operation.SharedInstance;
import app.operation.TaskError;
import app.events3.StateData;
import storage.Preferences;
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

    private final b_2<String> emailSubject = i_2.a();
    private final p_2 subscriptions = new p_2();

    public EmailAuthRepositoryImpl(FaqRepository sessionManager, Preferences preferences, UserService emailService, MutableTemplate settings) {
        this.sessionManager = sessionManager;
        this.preferences = preferences;
        this.emailService = emailService;
        this.settings = settings;

        if (preferences.contains("userEmail")) {
            emailSubject.a0(preferences.getString("userEmail", null));
        }

        emailSubject.G(subscriptions, this::storeEmailUrlPath);
    }

    private void logout(String email) {
        sessionManager.getSession(email).invalidate();
        preferences.remove("userEmail");
        emailSubject.a0("");
        emailSubject.Z();
    }

    private k_2 handleLoginResult(String email, StateData<User> taskState) {
        if (taskState.isSuccess()) {
            preferences.putString("userEmail", email);
            return k_2.f0(SharedInstance.getInstance());
        } else {
            List<TaskError> taskStateErrors = taskState.getErrors();

            TaskError error = taskStateErrors.isEmpty()
                    ? new ScratchError(0, null)
                    : taskStateErrors.get(0);
            return k_2.c0(error);
        }
    }

    private void storeEmailUrlPath(String newEmailUrlPath) {
        settings.put("emailUrlPath", newEmailUrlPath);
    }

    private void clearSessionState(String email, SharedInstance s) {
        sessionManager.getSession(email).refresh(new p_2());
    }

    private k_2<SharedInstance> requestEmailVerification(User user, String email) {
        return l_2.d(emailService.updateUser(email, user), subscriptions)
                .a0(s -> clearSessionState(email, s));
    }

    private SCRATCHObservable<StateData<User>> observeSession(String email) {
        return sessionManager.getSession(email).observe();
    }

    //
    // EmailAuthRepository implementation
    //

    @Override
    public k_2<SharedInstance> requestEmailLogin(String email) {
        emailSubject.a0(email);

        return k_2.U(observeUser()
                .n(new ActivePredicate<>())
                .p())
                .b0(taskState -> handleLoginResult(email, taskState));
    }

    @Override
    public SCRATCHObservable<StateData<User>> observeUser() {
        return emailSubject.n(UrlUtils::isNotEmpty)
                .J(this::observeSession)
                .w();
    }

    @Override
    public k_2<SharedInstance> updateUser(User user) {
        return k_2.U(emailSubject.p())
                .b0(email -> requestEmailVerification(user, email));
    }

    @Override
    public void clear() {
        emailSubject.p().G(subscriptions, this::logout);
    }

    @Override
    public k_2<SharedInstance> fetchEmailUrl() {
        return k_2.U(emailSubject.p())
                .b0(emailService::fetchEmailUrl);
    }
}
