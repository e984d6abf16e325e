/*
 * Read-only contract of a button row: a header, two list-item buttons, and the hidden flag
 * inherited from Hidable.
 */
package app.roomdetails;

import app.binding.model.Hidable;
import app.text2.TextItem;

public interface ButtonRowView extends Hidable {
    ListItemView getButton();

    ListItemView getButton2();

    TextItem getHeader();
}
