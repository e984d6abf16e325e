/*
 * Sign-up outcome: signed up, logged in, and an error message.
 */
package app.auth;

public interface SignUpResult {

    boolean isSignedUp();

    boolean isLoggedIn();

    String getErrorMessage();

}
