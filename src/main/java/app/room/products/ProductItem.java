/*
 * Contract for one product row: image, tap action, quantity and name, plus the Pager methods.
 */
package app.room.products;

import app.action.TapAction;
import app.form.Pager;
import app.text2.TextItem;
import app.ui3.IconItem;

public interface ProductItem extends Pager {
    IconItem getRemoteImage();

    TapAction getTapAction();

    TextItem getQuantity();

    TextItem getName();
}
