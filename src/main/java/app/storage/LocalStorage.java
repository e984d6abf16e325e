package app.storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

/**
 * Files on the device, addressed by resource path (a root folder, a directory under it and a
 * name).
 */
public interface LocalStorage {
    boolean exists(ResourcePath path);

    boolean isFile(ResourcePath path);

    File getFile(ResourcePath path);

    /**
     * @return the stream of the file's content; the caller closes it.
     */
    InputStream read(ResourcePath path) throws FileNotFoundException;

    /**
     * Writes the stream to the file, creating its folders, and closes the stream.
     */
    boolean write(ResourcePath path, InputStream content);

    /**
     * Deletes the file, or the folder with everything in it.
     */
    boolean delete(ResourcePath path);

    /**
     * @return the entries of the folder, files and folders.
     */
    List<ResourcePath> listContents(ResourcePath folder);

    List<String> listFolderNames(ResourcePath folder);

    List<String> listFileNames(ResourcePath folder);
}
