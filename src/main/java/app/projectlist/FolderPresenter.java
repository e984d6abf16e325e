/*
 * Getters for the folder screen's parts, which BaseFolderPresenter reads from its property store;
 * ValidatedItem is typed here to FolderView.
 */
package app.projectlist;

import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.form.ImageLabelActionItem;
import app.text2.TextItem;
import app.ui3.ValidatedItem;

public interface FolderPresenter extends ValidatedItem<FolderView> {

    ButtonModel getCameraButton();

    ProjectItemsHolder getRouter();

    /**
     * The header is its own nested model, FolderHeader.
     */
    FolderHeader getHeader();

    ToolbarModel getToolbar();

    TextItem getEmptyFolderButton();

    ImageLabelActionItem getStatusItem();

    ProjectButtons getTapHandler();

    ButtonModel getProductListButton();

}
