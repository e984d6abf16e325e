package home;

import app.button.ButtonModel;
import app.cards.Section;
import app.home.HeaderView;
import app.icon.IconModel;
import app.ui3.BackNavigableScreen;
import dealer.DealerScreen;

/**
 * The home tab's model, bound by MainTabHomeBinding: the categories section, the projects section,
 * the nearest-dealer card, and the tab's images and button.
 */
public interface HomeModel extends BackNavigableScreen {

    Section getCardSection();

    IconModel getImage();

    DealerScreen getDealerScreen();

    HeaderView getHeaderView();

    ButtonModel getButton();

    IconModel getBanner();
}
