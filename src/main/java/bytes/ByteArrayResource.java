/*
 * Wraps a non-null byte array as a Resource whose size is the array length. get hands back the
 * array itself, and recycle does nothing.
 */
package bytes;

import resource.Resource;

import util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // Null is rejected at construction, so get and getSize never see a null array.
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
    }
}
