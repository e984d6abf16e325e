package forgotpassword;

import app.listeners.LifecycleListener;

/**
 * View contract for the forgot password screen.
 */
public interface ForgotPasswordView extends LifecycleListener {
}
