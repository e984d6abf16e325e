/*
 * Reads a whole classpath resource into a string and returns it as the translation for that path.
 * A missing resource, or any read error, becomes a RuntimeException.
 */
package app.platform;

import android.util.Log;

import io.StreamUtils;
import platform.Localizer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class BundleReader implements Localizer {
    @Override
    public String translate(String path) {
        String value = null;

        InputStream input = null;
        ByteArrayOutputStream output = null;

        try {
            // The leading slash makes Class.getResourceAsStream resolve from the classpath root,
            // not from this class's package.
            input = getClass().getResourceAsStream("/" + path);

            if (input == null) {
                throw new IOException("Bundle file not found " + path);
            }

            // Uses a 256 KiB read buffer. Larger files are simply read in several passes.
            byte[] buffer = new byte[1024 * 256];

            output = new ByteArrayOutputStream();

            int read;

            while ((read = input.read(buffer)) != -1) {
                byte[] chunk = Arrays.copyOf(buffer, read);

                output.write(chunk, 0, chunk.length);
            }

            // ByteArrayOutputStream.toString() decodes the bytes with the platform default
            // charset.
            value = output.toString();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            StreamUtils.closeQuietly(input);
            StreamUtils.closeQuietly(output);
        }

        if (value != null) {
            Log.d(BundleReader.class.getName(), "Loaded bundle file content " + path);
        }

        return value;
    }
}
