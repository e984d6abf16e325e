/*
 * Read-only view of one settings row: an icon, a title, a subtitle, a next icon and a tap action;
 * the row can be hidden.
 */
package app.settings2;

import app.action.TapAction;
import app.binding.model.Hidable;
import app.text2.TextItem;
import app.icon.IconModel;

public interface SettingsItem extends Hidable {
    TapAction getTap();

    IconModel getNext();

    IconModel getIcon();

    TextItem getSubtitle();

    TextItem getTitle();
}
