/*
 * Hidable list row with a title, a trailing icon and the action to run on tap.
 */
package app.page;

import app.action.TapAction;
import app.binding.model.Hidable;
import app.icon.IconModel;
import app.text2.TextItem;

public interface ListItem extends Hidable {

    TextItem getTitle();

    IconModel getNext();

    TapAction getTapAction();

}
