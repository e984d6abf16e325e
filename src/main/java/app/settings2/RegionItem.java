/*
 * Read-only view of a tappable region row: a title, a region name, flag and next icons, and a tap
 * action; the row can be hidden.
 */
package app.settings2;

import app.action.TapAction;
import app.binding.model.Hidable;
import app.text2.TextItem;
import app.icon.IconModel;

public interface RegionItem extends Hidable {
    IconModel getFlag();

    TapAction getTap();

    IconModel getNext();

    TextItem getRegionName();

    TextItem getTitle();
}
