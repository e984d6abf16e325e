/*
 * Declares a section model: a header button, a title, an item container and a card, all observable
 * for data binding.
 */
package app.cards;

import androidx.databinding.Observable;
import app.button.ButtonModel;
import app.property.ViewModelHolder;
import app.text2.TextItem;

public interface Section extends ViewModelHolder, Observable {
    ButtonModel getHeaderImage();

    TextItem getTitle();

    ItemsContainer getItemsList();

    Card getCard();
}
