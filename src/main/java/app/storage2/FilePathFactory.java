/*
 * Builds resource paths for stored files: folder with file name, folder only, or temporary file.
 */
package app.storage2;

import app.storage.ResourcePath;

public interface FilePathFactory {

    ResourcePath createDescriptor(String folder, String fileName);

    ResourcePath createLocalDescriptor(String folder);

    ResourcePath createTempDescriptor(String fileName);
}
