/*
 * Read-only contract for a hidable product tile that exposes its tap action, image and name label.
 */
package app.products2;

import app.action.TapAction;
import app.binding.model.Hidable;
import app.text2.TextItem;
import app.ui3.IconItem;

public interface ProductItem extends Hidable {

	TapAction getTapAction();

	IconItem getImage();

	TextItem getNameLabel();

}
