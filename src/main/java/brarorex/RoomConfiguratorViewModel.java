/*
 * Read-only contract for the room configurator screen: the loading row, toolbar, error view and
 * question list.
 */
package brarorex;

import app.content.ToolbarModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.ui3.ValidatedItem;

public interface RoomConfiguratorViewModel extends ValidatedItem<ChoiceListView> {
    HiddenToggleItem getLoadingViewModel();

    ToolbarModel getToolbar();

    ImageLabelActionView getErrorViewModel();

    ItemsModel getQuestionsViewModel();
}
