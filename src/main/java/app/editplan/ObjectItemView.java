/*
 * Read-only contract for a hidable list item with an icon, title, subtitle and toggle button.
 */
package app.editplan;

import app.binding.model.Hidable;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.text2.TextItem;

public interface ObjectItemView extends Hidable {
    public IconModel getIcon();
    public TextItem getSubtitle();
    public TextItem getTitle();
    public ButtonModel getToggle();
}
