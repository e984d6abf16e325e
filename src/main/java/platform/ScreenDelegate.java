/*
 * Screen hook that attaches a ConsentConfig, reloads, and reports a title and a selected state.
 */
package platform;

import app.config.ConsentConfig;

public interface ScreenDelegate {
    void attach(ConsentConfig config);

    void reload();

    Boolean getSelected();
    String getTitle();
}
