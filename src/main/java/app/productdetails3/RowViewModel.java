/*
 * Row contract with a title text, two icons (icon and next), a tap action and the hidden flag from
 * Hidable.
 */
package app.productdetails3;

import app.action.TapAction;
import app.binding.model.Hidable;
import app.icon.IconModel;
import app.text2.TextItem;

public interface RowViewModel extends Hidable {
    TapAction getTap();

    IconModel getNext();

    IconModel getIcon();

    TextItem getTitle();
}
