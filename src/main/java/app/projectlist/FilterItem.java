/*
 * Read-only view of one filter entry: its name, two icons and tap action, plus Hidable state.
 */
package app.projectlist;

import app.binding.model.Hidable;
import app.text2.TextItem;
import app.icon.IconModel;
import app.action.TapAction;

public interface FilterItem extends Hidable {
    TextItem getFilterName();

    IconModel getSelectionIcon();

    IconModel getFilterIcon();

    TapAction getTapAction();
}
