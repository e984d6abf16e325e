/*
 * Icon item that also exposes a button model for the 360 view.
 */
package app.productdetails3;

import app.button.ButtonModel;
import app.ui3.IconItem;

public interface View360ViewModel extends IconItem {
    ButtonModel getView360Button();
}
