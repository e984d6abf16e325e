package app.user;

import app.operation.SharedInstance;
import app.operation.Task;
import com.dralanor.scratch.core.event.Promise;

/** The user endpoint, {countryUrlPath}/users/{email}: read, update, and the call account deletion uses. */
public interface UserService {
    Task<User> fetchUser(String emailAddress);

    Task<SharedInstance> updateUser(String emailAddress, User user);

    Promise<SharedInstance> fetchUserObservable(String emailAddress);
}
