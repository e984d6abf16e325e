/*
 * Adds a current folder entry and an action listener to ProjectButtons. The folder is set from
 * outside and handed back to listeners when an action fires.
 */
package app.projectlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.estimate.ProjectsAndFoldersBase;

public interface FolderActionsView extends ProjectButtons {
    @Nullable
    ProjectsAndFoldersBase getFolder();

    /**
     * Passing null detaches the current listener.
     */
    void setListener(@Nullable FolderActionsListener listener);

    void setFolder(@NonNull ProjectsAndFoldersBase folder);

    /**
     * onRename and onAddToFolder receive the stored folder entry, while onDelete receives nothing
     * and the listener must track its own target.
     */
    interface FolderActionsListener {
        void onRename(@NonNull ProjectsAndFoldersBase folder);

        void onAddToFolder(@NonNull ProjectsAndFoldersBase folder);

        void onDelete();
    }
}
