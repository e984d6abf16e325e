package scroll;

import androidx.databinding.Observable;

import app.button.ButtonModel;
import app.cards.Section;
import app.home.HeaderView;
import app.icon.IconModel;
import app.property.ViewModelHolder;
import dealer.DealerScreen;

/**
 * What the home tab's scrolling layout binds: the dealer card section, the two banner images, the
 * dealer header page, the category header list and the call-to-action button.
 */
public interface ScrollContentModel extends ViewModelHolder, Observable {
    Section getCardSection();

    IconModel getImage();

    DealerScreen getDealerScreen();

    HeaderView getHeaderView();

    ButtonModel getButton();

    IconModel getBanner();
}
