/*
 * Read contract for the add-object screen: its dimensions panel, info text and icon.
 */
package app.editplan;

import app.icon.IconModel;
import app.text2.TextItem;
import app.ui3.ValidatedItem;

public interface AddObjectModel extends
	HeatOptionsView,
	ValidatedItem<AddObjectView> {

    DimensionsView getDimensions();

    TextItem getInfo();

    IconModel getIcon();
}
