package app.auth;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Promise;
import app.operation.SharedInstance;
import app.events3.StateData;
import app.user.User;

/**
 * A repository handling email authentication of the current user.
 */
public interface EmailAuthRepository {
    /**
     * Log in the user identified by the given email.
     *
     * @param email the email to use
     * @return a promise resolved once the user state is successfully loaded
     */
    Promise<SharedInstance> requestEmailLogin(String email);

    /**
     * Observe the current user state.
     *
     * @return user state observable
     */
    SCRATCHObservable<StateData<User>> observeUser();

    /**
     * Update the current user's info.
     *
     * @param user the user info to save
     * @return the promise
     */
    Promise<SharedInstance> updateUser(User user);

    /**
     * Clear the current user's session and the stored email.
     */
    void clear();

    /**
     * Fetch the email url of the current user.
     *
     * @return the promise
     */
    Promise<SharedInstance> fetchEmailUrl();
}
