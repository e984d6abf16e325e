/*
 * Creates resource paths under one of two roots fixed at construction. Folder and named-file paths
 * use the local base. Temporary files use the external temp root with an empty folder.
 */
package app.storage2;

import app.storage.ResourcePath;

public class FilePathFactoryImpl implements FilePathFactory {
    private final String localBasePath;
    private final String externalTempPath;

    public FilePathFactoryImpl(String localBasePath, String externalTempPath) {
        this.localBasePath = localBasePath;
        this.externalTempPath = externalTempPath;
    }

    @Override
    public ResourcePath createDescriptor(String folder, String fileName) {
        return new ResourcePath(localBasePath, folder, fileName);
    }

    @Override
    public ResourcePath createLocalDescriptor(String folder) {
        // A folder path here is simply a local descriptor whose file name is empty.
        return createDescriptor(folder, "");
    }

    @Override
    public ResourcePath createTempDescriptor(String fileName) {
        return new ResourcePath(externalTempPath, "", fileName);
    }
}
