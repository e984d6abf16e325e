/*
 * Base for photo sources that expose a file path and can check whether that photo is present in
 * local storage.
 */
package app.estimate;

import app.content.PathUtils;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage.LocalStorage;

public abstract class PhotoSource {

    public abstract String getFilePath();

    /**
     * Returns false when the path cannot be split. Otherwise it returns true if storage holds
     * either the split path or the descriptor that filePathFactory builds from the same directory
     * and name.
     */
    public boolean matches(FilePathFactory filePathFactory, LocalStorage localStorage) {
        ResourcePath resourcePathFromStaticUrl = PathUtils.splitPath(getFilePath());

        if (resourcePathFromStaticUrl == null) {
            return false;
        }

        // The photo may exist either at its stored path or at the equivalent local path.
        ResourcePath resourcePathFromLocalPath = filePathFactory.createDescriptor(
                resourcePathFromStaticUrl.getDirectory(),
                resourcePathFromStaticUrl.getName()
        );

        return localStorage.exists(resourcePathFromStaticUrl) ||
                localStorage.exists(resourcePathFromLocalPath);
    }
}
