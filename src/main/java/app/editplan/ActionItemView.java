/*
 * Hidable item contract like ActionItemContract, with an extra subtitle text alongside the icon,
 * name and tap action.
 */
package app.editplan;

import app.binding.model.Hidable;
import app.action.TapAction;
import app.icon.IconModel;
import app.text2.TextItem;

public interface ActionItemView extends  Hidable {
    public IconModel getIcon();

    public TextItem getSubtitle();

    public TapAction getTap();

    public TextItem getName();
}
