/*
 * Builds the add-project picker menu from the route. It adds a close item first, then an
 * empty-folder entry unless the route asks to leave it out, then product-list, manual-plan,
 * camera-plan and estimate entries in that fixed order. The finished list is handed to the base
 * presenter's editor and applied in one call.
 */
package app.projectlist;

import app.button.ButtonModel;
import app.localization2.Localizer;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.ui.icon.Icon;
import net.soltezo.Route;

import java.util.ArrayList;
import java.util.List;

public class AddProjectMenuPresenter extends ProjectItemsPresenter {

    public AddProjectMenuPresenter(Localizer stringProvider) {
        super(stringProvider);
    }

    @Override
    public void setArguments(Route params) {
        // ProjectListPresenter's add button sends excludeCreateFolderItemLink(false), so the
        // folder entry is included when the menu is opened from there.
        final boolean excludeCreateFolderItem = ParamReader.getExcludeCreateFolderItem(params);
        final List<ButtonModel> itemModels = new ArrayList<>(5);

        itemModels.add(createEmptyItem(Icon.ICN_CLOSE_SMALL));

        if (!excludeCreateFolderItem) {
            itemModels.add(createItem(LocalizationKey.ADD_NEW_PROJECT_EMPTY_FOLDER, Icon.ICN_PROJECT_ITEM_FOLDER));
        }

        itemModels.add(createItem(LocalizationKey.ADD_NEW_PROJECT_PRODUCT_LIST, Icon.ICN_PROJECT_PRODUCT_LIST));
        itemModels.add(createItem(LocalizationKey.ADD_NEW_PROJECT_MANUAL_PLAN, Icon.ICN_PROJECT_MANUALLY));
        itemModels.add(createItem(LocalizationKey.ADD_NEW_PROJECT_CAMERA_PLAN, Icon.ICN_PROJECT_CAMERA));
        itemModels.add(createItem(LocalizationKey.ADD_NEW_PROJECT_ESTIMATE, Icon.ICN_PROJECT_ESTIMATOR));

        createEditor().setItems(itemModels).apply();
    }
}
