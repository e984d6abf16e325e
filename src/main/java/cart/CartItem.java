/*
 * Read-only view of a cart line item for binding: each accessor returns one display piece (texts,
 * icons, tap action, label, selection), and extending Pager lets items be compared as pages.
 */
package cart;

import app.binding.model.Hidable;
import app.form.Pager;
import app.form.TextImageView;
import app.text2.TextItem;
import app.ui3.IconItem;
import app.action.TapAction;
import app.icon.IconModel;

public interface CartItem extends Pager {
    IconModel getSelectionMarkImageView();

    TapAction getTapAction();

    TextItem getTotalPrice();

    TextItem getUnitPrice();

    TextItem getCode();

    TextItem getCount();

    TextItem getName();

    TextImageView getShowerCableLabel();

    Hidable getUnselectedView();

    Boolean isSelected();

    IconItem getImage();
}
