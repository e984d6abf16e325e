/*
 * Read-only view of a hidable item that carries an icon and a text.
 */
package app.ui3;

import app.binding.model.Hidable;
import app.ui.icon.Icon;

public interface IconItem extends Hidable {

    Icon getIcon();

    String getText();

}
