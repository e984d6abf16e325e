/*
 * Presents three action buttons for a selected folder or project entry and passes taps on to a
 * registered listener. setArguments must run first: it reads a folder id from the route, picks the
 * label for the add-to-folder button, and installs new, disabled buttons into the confirm, delete
 * and cancel slots inherited from ProjectButtonsModel. setFolder then stores the entry and enables
 * buttons according to its contents, casting those slots back to ButtonControl. A tap goes through
 * a ButtonCallback to a private fire method, which does nothing until both a folder and a listener
 * are set.
 */
package app.projectlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.estimate.ProjectsAndFoldersBase;
import app.localization2.Localizer;
import app.navigation.ParamReader;
import app.platform.LocalizationKey;
import app.action.ButtonCallback;
import app.button.ButtonControl;
import app.button.ButtonModel;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.util.lazy.LazyValue;
import net.soltezo.Route;
import viewmodel2.ArgumentsReceiver;

public class FolderActionsPresenter extends ProjectButtonsModel implements FolderActionsView, ArgumentsReceiver<Route> {

    @NonNull
    private final Localizer localizer;

    @Nullable
    private String folderTitle;

    @Nullable
    private ProjectsAndFoldersBase folder;

    /**
     * Starts out wrapping null, so every fire method finds no callback and returns until
     * setListener supplies one.
     */
    @Nullable
    private LazyValue<FolderActionsListener> listener = new LazyValue<>(null);

    public FolderActionsPresenter(@NonNull Localizer localizer) {
        this.localizer = localizer;

        applyDefaults();
    }

    /**
     * A folder is still required here even though onDelete takes no argument, so a delete tap
     * before setFolder is ignored.
     */
    private void fireDeleteRequested() {
        if (folder == null) {
            return;
        }

        // Read at tap time, so a listener swapped in later by setListener receives taps from
        // buttons created earlier.
        final FolderActionsListener callback = listener.get();

        if (callback == null) {
            return;
        }

        callback.onDelete();
    }

    private void fireRenameRequested() {
        if (folder == null) {
            return;
        }

        final FolderActionsListener callback = listener.get();

        if (callback == null) {
            return;
        }

        callback.onRename(folder);
    }

    private void fireAddToFolderRequested() {
        if (folder == null) {
            return;
        }

        final FolderActionsListener callback = listener.get();

        if (callback == null) {
            return;
        }

        callback.onAddToFolder(folder);
    }

    @NonNull
    private ButtonModel createAddToFolderButton() {
        // A folder id in the route selects the MOVE_FROM_FOLDER label, and no folder id selects
        // ADD_TO_FOLDER. The button's action is the same either way.
        LocalizationKey key = folderTitle != null ? LocalizationKey.MANAGE_PROJECTS_MOVE_FROM_FOLDER : LocalizationKey.MANAGE_PROJECTS_ADD_TO_FOLDER;
        ButtonControl button = ComponentFactory.createPlainButton(
                Icon.ICN_ADD_TO_FOLDER,
                localizer.translate(key),
                new ButtonCallback<FolderActionsPresenter>(this) {
                    @Override
                    protected void onTap(@NonNull FolderActionsPresenter presenter) {
                        presenter.fireAddToFolderRequested();
                    }
                });
        // Every button starts disabled, and only setFolder enables it.
        button.setEnabled(false);
        return button;
    }

    @NonNull
    private ButtonModel createDeleteButton() {
        ButtonControl button = ComponentFactory.createPlainButton(
                Icon.ICN_DELETE_PROJECTS,
                localizer.translate(LocalizationKey.DELETE),
                new ButtonCallback<FolderActionsPresenter>(this) {
                    @Override
                    protected void onTap(@NonNull FolderActionsPresenter presenter) {
                        presenter.fireDeleteRequested();
                    }
                });
        button.setEnabled(false);
        return button;
    }

    @NonNull
    private ButtonModel createRenameButton() {
        ButtonControl button = ComponentFactory.createPlainButton(
                Icon.ICN_RENAME_PROJECTS,
                localizer.translate(LocalizationKey.MANAGE_PROJECTS_RENAME_PROJECT),
                new ButtonCallback<FolderActionsPresenter>(this) {
                    @Override
                    protected void onTap(@NonNull FolderActionsPresenter presenter) {
                        presenter.fireRenameRequested();
                    }
                });
        button.setEnabled(false);
        return button;
    }

    /**
     * Looks only at nested folders from getFolders(), not at itemCount(), so a folder holding
     * projects but no subfolders counts as empty here.
     */
    private boolean isFolderEmpty(@NonNull ProjectsAndFoldersBase folder) {
        return folder.getFolders().isEmpty();
    }


    private boolean hasExactlyOneItem(@NonNull ProjectsAndFoldersBase folder) {
        // For example, itemCount() of 1 returns true, and 0 or 3 return false.
        return folder.itemCount() == 1;
    }

    @Nullable
    @Override
    public ProjectsAndFoldersBase getFolder() {
        return folder;
    }

    @Override
    public void setListener(@Nullable FolderActionsListener listener) {
        // Wraps the new listener in place of the old one, and passing null stops taps from
        // reaching anyone.
        this.listener = new LazyValue<>(listener);
    }

    @Override
    public void setArguments(Route args) {
        // The folder id must be read before the buttons are built, because createAddToFolderButton
        // chooses its label from it.
        this.folderTitle = ParamReader.getFolderId(args);
        // The slot names do not match the buttons: confirm holds add-to-folder, the delete slot
        // holds rename, and the cancel slot holds delete. Each call builds new buttons and
        // discards the enabled state of earlier ones.
        setConfirmButton(createAddToFolderButton());
        setDeleteButton(createRenameButton());
        setCancelButton(createDeleteButton());
    }

    @Override
    public void setFolder(@NonNull ProjectsAndFoldersBase folder) {
        // Stored before the early return, so the fire methods have a folder even when every button
        // ends up disabled.
        this.folder = folder;

        // An entry with content disables all three buttons. Otherwise add-to-folder needs no
        // nested folders, rename needs exactly one item, and delete is always enabled. For
        // example, one item and no subfolders enables all three, while three items disables
        // rename.
        if (folder.hasContent()) {
            ((ButtonControl) getConfirmButton()).setEnabled(false);
            ((ButtonControl) getDeleteButton()).setEnabled(false);
            ((ButtonControl) getCancelButton()).setEnabled(false);
            return;
        }
        ((ButtonControl) getConfirmButton()).setEnabled(isFolderEmpty(folder));
        ((ButtonControl) getDeleteButton()).setEnabled(hasExactlyOneItem(folder));
        ((ButtonControl) getCancelButton()).setEnabled(true);
    }

}
