/*
 * Loads a classpath resource fully into memory and returns it as UTF-8 text.
 */
package app.content;

import app.projectexport.ProjectExportPresenter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourceReader {
    public static String readResource(String resourcePath) {
        // Class.getResourceAsStream resolves a relative path against that class's package and a
        // leading-slash path from the classpath root. A missing resource gives null, and the first
        // read then fails.
        InputStream inputStream = ProjectExportPresenter.class.getResourceAsStream(resourcePath);
        try {
            try (BufferedInputStream bufferedReader = new BufferedInputStream(inputStream)) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                while (true) {
                    int b = bufferedReader.read();
                    if (b == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(b);
                }
                // Decoding once at the end keeps multi-byte characters whole.
                return byteArrayOutputStream.toString("utf8");
            }
        } catch (IOException ex) {
            // IO failures are rethrown unchecked, so callers handle no checked exception.
            throw new RuntimeException(ex);
        }
    }
}
