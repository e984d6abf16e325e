/*
 * Adds mutators to the dual-button title view for the enabled and hidden state, localized title
 * and button texts, a refresh listener, and which button is active.
 */
package app.ui3;

import app.platform.LocalizationKey;

/**
 * Controls a text title with two buttons
 */
public interface DualButtonTitleControls extends DualButtonTitleView {
    void setEnabled(boolean enabled);
    void setHidden(boolean hidden);
    void setTitleText(LocalizationKey text);
    void setButton1Text(LocalizationKey text);
    void setButton2Text(LocalizationKey text);
    void setRefreshListener(Refreshable refreshListener);
    void setButtonsActive(boolean button1);
}
