/*
 * Bindable contract for the room details section, hidable as a whole, which nests a plan list
 * alongside its title, info range field and action button.
 */
package app.floorplan;

import app.binding.model.Hidable;
import app.form.RangeFieldContract;
import app.button.ButtonModel;
import app.text2.TextItem;

public interface RoomDetailsContent extends Hidable {
    ButtonModel getActionButton();

    PlanListContent getPlanList();

    RangeFieldContract getInfo();

    TextItem getTitle();
}
