/*
 * Callbacks a settings screen uses on its view: showing a message, opening routed pages or links,
 * and starting a support email with attachment paths. These come on top of lifecycle events.
 */
package app.settings2;

import app.listeners.LifecycleListener;
import net.soltezo.Route;

public interface SettingsView extends LifecycleListener {

    void showMessage(String subject, String message);

    void showLink(Route link);

    void sendEmail(String supportEmail, String subject, String message, String imagePath, String feedbackPath);

    void showAboutPage(Route link);

    void showPrivacyPage(Route link);

    void showTermsPage(Route link);

    void showEventsPage(Route link);

    void showContactPage(Route link);
}
