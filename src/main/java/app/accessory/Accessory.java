/*
 * Read-only view of one accessory entry: its tap action, image and name, plus the hidden flag from
 * Hidable.
 */
package app.accessory;

import app.action.TapAction;
import app.binding.model.Hidable;
import app.text2.TextItem;
import app.ui3.IconItem;

public interface Accessory extends Hidable {
    TapAction getTapAction();

    IconItem getImage();

    TextItem getName();
}
