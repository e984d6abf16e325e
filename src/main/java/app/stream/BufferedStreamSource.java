/*
 * Reads a stream or encodes a string fully into an in-memory byte buffer once, then serves the
 * content as often as asked: each openStream returns a fresh ByteArrayInputStream over a new copy
 * of the bytes, so readers never share a position.
 */
package app.stream;

import io.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.HashSet;

public class BufferedStreamSource implements StreamSource {
    private ByteArrayOutputStream buffer;

    public int bufferIndex = -1;

    public BufferedStreamSource(InputStream input) throws IOException {
        readAll(input);
    }

    @Override
    public InputStream openStream() {
        return new ByteArrayInputStream(copyBytes(), 0, byteLength());
    }

    protected void readAll(InputStream input) throws IOException {
        byte[] buf = new byte[1024];
        // The input is registered so the finally block closes it even when a read throws.
        HashSet<Closeable> closeStack = new HashSet<Closeable>();
        closeStack.add(input);
        try {
            buffer = new ByteArrayOutputStream();
            int numRead;
            // Reads up to 1024 bytes at a time; the loop ends as soon as read returns 0 or -1.
            while ((numRead = input.read(buf, 0, buf.length)) > 0) {
                buffer.write(buf, 0, numRead);
            }
            buffer.flush();
        } finally {
            StreamUtils.closeAll(closeStack);
        }
    }

    protected void writeText(String text, Charset charset) {
        HashSet<Closeable> closeStack = new HashSet<Closeable>();
        try {
            // The string length is only an initial capacity; the buffer grows when the encoding
            // needs more bytes, as with multi-byte UTF-8 characters.
            buffer = new ByteArrayOutputStream(text.length());
            Writer writer = new OutputStreamWriter(buffer, charset);
            // Registered for closeAll in the finally block; an OutputStreamWriter passes its
            // pending encoded bytes to buffer when it is flushed or closed.
            closeStack.add(writer);

            writer.write(text);
            buffer.flush();
        } catch (IOException e) {
            // Rethrown unchecked so this method and its constructor need no throws clause.
            throw new RuntimeException(e);
        } finally {
            StreamUtils.closeAll(closeStack);
        }
    }

    public BufferedStreamSource(String text, Charset charset) {
        writeText(text, charset);
    }

    public int byteLength() {
        return buffer.size();
    }

    public byte[] copyBytes() {
        return buffer.toByteArray();
    }
}
