/*
 * String helpers for file paths. One splits a path at its last slash; the other maps a path's
 * extension to a MIME type string.
 */
package app.content;

import app.mime.MimeType;
import app.storage.ResourcePath;
import util.UrlUtils;

public class PathUtils {
    public static ResourcePath splitPath(String path) {
        String rootPath;
        String resourcePath;
        String fileName;
        // For "a/b/c.png", root is "a/b/" and the file name is "c.png". A path with no slash gives
        // null, and a trailing slash gives an empty file name.
        int pathIndex = path.lastIndexOf("/");
        if (pathIndex != -1) {
            rootPath = path.substring(0, pathIndex + 1);
            resourcePath = null;
            fileName = path.substring(pathIndex + 1);
        } else {
            return null;
        }
        return new ResourcePath(rootPath, resourcePath, fileName);
    }

    private static String fileExtension(String path) {
        String extension = null;
        if (!UrlUtils.isBlank(path) && path.contains(".")) {
            // The extension is whatever follows the last dot anywhere in the path. For "name." the
            // result is null because nothing follows the dot.
            int extensionPosition = path.lastIndexOf(".") + 1;
            if (extensionPosition < path.length()) {
                extension = path.substring(extensionPosition);
            }
        }
        return extension;
    }

    public static String getMimeType(String path) {
        // A blank path, or one with no usable extension, passes null into the lookup.
        return MimeType.fromExtension(fileExtension(path)).getValue();
    }
}
