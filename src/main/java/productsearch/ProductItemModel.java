/*
 * Read-only view of one product row that data binding renders: text for name, SKU and info, image
 * and selection icons, the tap action and the selected flag.
 */
package productsearch;

import app.action.TapAction;
import app.form.Pager;
import app.icon.IconModel;
import app.text2.TextItem;
import app.ui3.IconItem;

public interface ProductItemModel extends Pager {
    TextItem getInfo();

    IconModel getSelectionIcon();

    TapAction getTapAction();

    IconItem getImage();

    TextItem getName();

    TextItem getSku();

    Boolean isSelected();
}
