/*
 * Row model for one dealer: type icon and label, name, address, location and distance texts, a tap
 * action and hidden state.
 */
package app.map;

import app.action.TapAction;
import app.binding.model.Hidable;
import app.form.Pager;
import app.icon.IconModel;
import app.text2.TextItem;

public interface DealerInfo extends Pager, Hidable {
    IconModel getDealerTypeImage();

    TextItem getDistanceLabel();

    TextItem getDealerTypeLabel();

    TapAction getTap();

    TextItem getNameLabel();

    TextItem getAddressLabel();

    TextItem getLocationLabel();
}
