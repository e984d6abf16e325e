/*
 * Read-only contract for one hidable region row: its locale text, flag icon, tap action and
 * check-mark icon.
 */
package app.region;

import app.action.TapAction;
import app.binding.model.Hidable;
import app.icon.IconModel;
import app.text2.TextItem;

public interface RegionItem extends Hidable {

    TextItem getLocale();

    IconModel getFlag();

    TapAction getTap();

    IconModel getCheck();

}
