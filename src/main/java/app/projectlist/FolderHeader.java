/*
 * Getters for a folder header's title, subtitle, organize title and buttons; FolderHeaderViewModel
 * implements them and its hidden flag.
 */
package app.projectlist;

import app.binding.model.Hidable;
import app.button.ButtonModel;
import app.text2.TextItem;

public interface FolderHeader extends Hidable {

    ButtonModel getCameraButton();

    TextItem getOrganizeTitle();

    ButtonModel getManuallyButton();

    ButtonModel getEstimateButton();

    ButtonModel getProductListButton();

    TextItem getSubtitle();

    TextItem getTitle();

    /**
     * Returns a ButtonModel, while FolderPresenter's getter of the same name returns a TextItem.
     */
    ButtonModel getEmptyFolderButton();

}
