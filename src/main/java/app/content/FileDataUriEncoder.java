/*
 * Builds a data URI for a file. The MIME type comes from the path's extension, and the whole file
 * is read into memory and Base64-encoded with the inherited encoder.
 */
package app.content;

import io.StreamUtils;
import app.strings.Base64Encoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

public class FileDataUriEncoder extends Base64Encoder implements DataUriEncoder {
    private String encodeFileToBase64(String filePath) {
        FileInputStream fis = null;
        ByteArrayOutputStream outputStream = null;
        String encodeToString;
        try {
            File file = new File(filePath);
            fis = new FileInputStream(file);
            outputStream = new ByteArrayOutputStream();
            // The file is read in 256 KiB chunks. Copying only the first sz bytes of each read
            // keeps stale buffer contents out of the output.
            byte[] buf = new byte[262144];
            while (true) {
                int sz = fis.read(buf);
                if (sz == -1) {
                    break;
                }
                byte[] scopy = Arrays.copyOf(buf, sz);
                outputStream.write(scopy, 0, scopy.length);
            }
            encodeToString = encodeBase64(outputStream.toByteArray());
        } catch (IOException ex2) {
            StreamUtils.closeQuietly(fis);
            StreamUtils.closeQuietly(outputStream);
            return "";
        } catch (Throwable th) {
            StreamUtils.closeQuietly(fis);
            StreamUtils.closeQuietly(outputStream);
            throw th;
        }
        StreamUtils.closeQuietly(fis);
        StreamUtils.closeQuietly(outputStream);
        return encodeToString;
    }

    @Override // app.content.DataUriEncoder
    public String encode(String filePath) {
        String mimeType = PathUtils.getMimeType(filePath);
        return "data:" + mimeType + ";base64, " + encodeFileToBase64(filePath);
    }
}
