package httpengine;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * HTTP response cache on disk: one file per URL holding the validators (ETag, Last-Modified) and
 * the body of the last successful GET. The directory is kept under maxSize bytes by dropping the
 * least recently used entries.
 */
public class DiskCache {
    private final File directory;
    private final long maxSize;

    public DiskCache(File directory, long maxSize) {
        this.directory = new File(directory, "http");
        this.maxSize = maxSize;
    }

    public static final class Entry {
        public final String etag;
        public final String lastModified;
        public final String contentType;
        public final byte[] body;

        Entry(String etag, String lastModified, String contentType, byte[] body) {
            this.etag = etag;
            this.lastModified = lastModified;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public synchronized Entry get(String url) {
        File file = fileFor(url);
        if (!file.isFile()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            String storedUrl = in.readUTF();
            if (!storedUrl.equals(url)) {
                return null;
            }
            String etag = emptyToNull(in.readUTF());
            String lastModified = emptyToNull(in.readUTF());
            String contentType = emptyToNull(in.readUTF());
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            file.setLastModified(System.currentTimeMillis());
            return new Entry(etag, lastModified, contentType, body);
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    public synchronized void put(String url, String etag, String lastModified, String contentType, byte[] body) {
        if (body.length > maxSize || !directory.isDirectory() && !directory.mkdirs()) {
            return;
        }
        File file = fileFor(url);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(body.length + 256);
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeUTF(url);
            out.writeUTF(nullToEmpty(etag));
            out.writeUTF(nullToEmpty(lastModified));
            out.writeUTF(nullToEmpty(contentType));
            out.writeInt(body.length);
            out.write(body);
        } catch (IOException e) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            file.delete();
            return;
        }
        trim();
    }

    private void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private File fileFor(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(directory, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String emptyToNull(String s) {
        return s.isEmpty() ? null : s;
    }
}
