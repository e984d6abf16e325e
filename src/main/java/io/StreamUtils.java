package io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

/**
 * Copying, reading and closing streams.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        return total;
    }

    /**
     * Closes the stream, ignoring a null one and any failure.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Closing is best effort.
            }
        }
    }

    /**
     * Flushes, then closes the stream, ignoring a null one and any failure.
     */
    public static void closeOutputQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.flush();
            } catch (IOException ignored) {
                // The close below still runs.
            }
            closeQuietly(out);
        }
    }

    public static void closeAll(Collection<? extends Closeable> closeables) {
        for (Closeable closeable : closeables) {
            closeQuietly(closeable);
        }
    }
}
