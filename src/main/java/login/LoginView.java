/*
 * Adds no members to ResultListener; LoginViewModel delivers routes and commands through it.
 */
package login;

import app.listeners.ResultListener;

public interface LoginView extends ResultListener {
}
