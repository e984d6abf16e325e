package app.ui3;

import app.listeners.CommandListener;

/**
 * Represents a validated item
 */
public interface ValidatedItem<T extends CommandListener> extends BackNavigableScreen {

    /**
     * Validate the item
     *
     * @param screen the screen to validate against
     */
    void validate(T screen);
}
