/*
 * Shows a fixed three-entry photo picker: a close item, then the library and camera options. It
 * ignores the route it receives and applies the list through the base presenter's editor.
 */
package app.projectlist;

import app.button.ButtonModel;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.ui.icon.Icon;
import net.soltezo.Route;

import java.util.Arrays;
import java.util.List;

public class PhotoOptionsPresenter extends ProjectItemsPresenter {

    public PhotoOptionsPresenter(Localizer stringProvider) {
        super(stringProvider);
    }

    @Override
    public void setArguments(Route params) {
        final List<ButtonModel> itemModels = Arrays.asList(
                createEmptyItem(Icon.ICN_CLOSE_SMALL),
                createItem(LocalizationKey.PHOTO_OPTIONS_PICKER_LIBRARY, Icon.ICN_PHONE_LIBRARY_SMALL),
                createItem(LocalizationKey.PHOTO_OPTIONS_PICKER_CAMERA, Icon.ICN_PROJECT_CAMERA)
        );
        createEditor().setItems(itemModels).apply();
    }
}
