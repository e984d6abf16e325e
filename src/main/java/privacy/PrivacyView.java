/*
 * Actions the privacy presenter asks of its view: open a policy URL and end onboarding.
 */
package privacy;

import app.listeners.LifecycleListener;

public interface PrivacyView extends LifecycleListener {

    void showPrivacyPolicy(final String url);

    void finishOnboarding();
}
