package home;

import app.ui3.BackNavigableScreen;
import scroll.ScrollContentModel;

/**
 * The home tab's model, bound by MainTabHomeBinding (as its ScrollContentModel): the categories
 * section, the projects section, the nearest-dealer card, and the tab's images and button.
 */
public interface HomeModel extends ScrollContentModel, BackNavigableScreen {
}
