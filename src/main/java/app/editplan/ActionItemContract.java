/*
 * Read-only contract of an action entry: icon, name and tap action, plus the hidden flag inherited
 * from Hidable.
 */
package app.editplan;

import app.binding.model.Hidable;
import app.action.TapAction;
import app.icon.IconModel;
import app.text2.TextItem;

public interface ActionItemContract extends  Hidable {
    public IconModel getIcon();

    public TextItem getName();

    public TapAction getTap();
}
