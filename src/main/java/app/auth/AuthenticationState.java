/*
 * Read-only view of the login flag and the current user.
 */
package app.auth;

import app.user.User;

public interface AuthenticationState {

    User getUser();

    Boolean getLoggedIn();

}
