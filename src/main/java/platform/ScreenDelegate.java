package platform;

import navigation.Navigator;

public interface ScreenDelegate {
    void attach(Navigator navigator);

    void reload();

    /**
     * Boxed Boolean, so callers must allow for a null result.
     */
    Boolean getSelected();
    String getTitle();
}
