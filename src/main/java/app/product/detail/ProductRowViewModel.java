/*
 * Read contract for one product row: labels for name, code, price, unit, count and secondary text,
 * plus an image, a badge, a trailing button, a tap action and whether the row can be removed.
 */
package app.product.detail;

import app.form.Pager;
import app.form.TextImageView;
import app.property.ViewModelHolder;
import app.text2.TextItem;
import app.action.TapAction;
import app.button.ButtonModel;
import app.ui3.Countable;
import app.ui3.IconItem;

public interface ProductRowViewModel extends ViewModelHolder, Pager, Countable {
     TextItem getPriceLabel();

     TextItem getSecondaryLabel();

     Boolean isRemovable();

     TapAction getClickAction();

     TextItem getUnitLabel();

     TextItem getCode();

     TextItem getCountLabel();

     IconItem getImage();

     TextItem getName();

     ButtonModel getTrailingButton();

     TextImageView getBadge();
}
