/*
 * Maps each resource path to a java.io.File at the path's full path and runs every operation on
 * that file. write streams into a sibling ".tmp" file and then renames it over the target, and
 * children() leaves ".tmp" files out of every listing, so an unfinished write never shows up as an
 * entry. Listings are sorted by File's natural order, and a folder that is missing or cannot be
 * listed lists as empty.
 */
package app.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Local storage on the device's file system: a resource path's full path is the file's path.
 */
public class LocalStorageImpl implements LocalStorage {

    @Override
    public boolean exists(ResourcePath path) {
        return getFile(path).exists();
    }

    @Override
    public boolean isFile(ResourcePath path) {
        return getFile(path).isFile();
    }

    @Override
    public File getFile(ResourcePath path) {
        return new File(path.getFullPath());
    }

    @Override
    public InputStream read(ResourcePath path) throws FileNotFoundException {
        File file = getFile(path);
        // A missing path or a folder gives null instead of throwing. FileNotFoundException can
        // still come from opening the file.
        return file.isFile() ? new FileInputStream(file) : null;
    }

    @Override
    public boolean write(ResourcePath path, InputStream content) {
        if (content == null) {
            return false;
        }
        File file = getFile(path);
        File parent = file.getParentFile();
        // If the folders cannot be made, the stream is closed here, because the try-with-resources
        // below is never reached.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            closeQuietly(content);
            return false;
        }
        // Written beside the file first, so a failed write leaves the old content in place.
        File temp = new File(file.getPath() + ".tmp");
        // try-with-resources closes the caller's stream as well as the output, which keeps write's
        // promise to close it.
        try (InputStream in = content; OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            temp.delete();
            return false;
        }
        // If the first rename fails, the old file is deleted and the rename is tried again. If
        // that also fails, the ".tmp" file stays, and the listings keep hiding it.
        return temp.renameTo(file) || (file.delete() && temp.renameTo(file));
    }

    @Override
    public boolean delete(ResourcePath path) {
        return deleteRecursively(getFile(path));
    }

    @Override
    public List<ResourcePath> listContents(ResourcePath folder) {
        List<ResourcePath> contents = new ArrayList<>();
        for (File file : children(folder)) {
            contents.add(new ResourcePath(file, folder));
        }
        return contents;
    }

    @Override
    public List<String> listFolderNames(ResourcePath folder) {
        List<String> names = new ArrayList<>();
        for (File file : children(folder)) {
            if (file.isDirectory()) {
                names.add(file.getName());
            }
        }
        return names;
    }

    @Override
    public List<String> listFileNames(ResourcePath folder) {
        List<String> names = new ArrayList<>();
        for (File file : children(folder)) {
            if (file.isFile()) {
                names.add(file.getName());
            }
        }
        return names;
    }

    /** A folder's entries, without the files a write has not finished yet. */
    private List<File> children(ResourcePath folder) {
        File[] files = getFile(folder).listFiles((dir, name) -> !name.endsWith(".tmp"));
        if (files == null) {
            return new ArrayList<>();
        }
        // Sorted because listFiles gives no order; for example, b.json and a.json come back as
        // a.json, b.json.
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // The children's results are ignored. A folder whose child could not be deleted stays
        // non-empty, so its own delete returns false.
        return file.delete();
    }

    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
            // Nothing more can be done.
        }
    }
}
