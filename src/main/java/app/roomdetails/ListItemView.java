/*
 * Contract of a list row: everything ButtonModel offers plus a trailing next icon.
 */
package app.roomdetails;

import app.button.ButtonModel;
import app.icon.IconModel;

public interface ListItemView extends ButtonModel {
    IconModel getNext();
}
