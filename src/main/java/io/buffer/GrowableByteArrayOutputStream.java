/*
 * count is the total number of bytes written, and completedBytes is the summed length of the
 * buffers before the current one. count minus completedBytes is therefore the write position
 * inside currentBuffer. Each write fills the current buffer and then moves to a new, larger one.
 * toByteArray joins the buffers into one array of exactly count bytes.
 */
package io.buffer;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An in-memory output stream that grows by appending further buffers instead of copying the data
 * already written.
 */
public class GrowableByteArrayOutputStream
		extends OutputStream {
	/**
	 * Shared result for an empty stream, so toByteArray returns the same array every time nothing
	 * has been written.
	 */
	private static final byte[] EMPTY_BYTES = new byte[0];

	private int index;
	private int completedBytes;
	private byte[] currentBuffer;
	private int count;
	private final List<byte[]>buffers = new ArrayList<>();

	public GrowableByteArrayOutputStream() {
		this(1024);
	}

	/**
	 * A new buffer is at least double the current one and large enough on its own for minSize
	 * minus the bytes already completed. Example: with capacity 1024, a 3000-byte write fills the
	 * first 1024, then allocateBuffer(3000) makes max(2048, 3000) = 3000 bytes and completedBytes
	 * becomes 1024, leaving room for the remaining 1976.
	 */
	private void allocateBuffer(int minSize) {
		if (index < buffers.size() - 1) {
			completedBytes += currentBuffer.length;
				currentBuffer = buffers.get(++index);
				return;
			}
		int newSize;
		if (this.currentBuffer == null) {
			newSize = minSize;
			completedBytes = 0;
		} else {
			newSize = Math.max(this.currentBuffer.length << 1, minSize - completedBytes);
			completedBytes += currentBuffer.length;
		}

		index++;
		currentBuffer = new byte[newSize];
		buffers.add(currentBuffer);
	}

	/**
	 * Copies the buffers in order, whole ones first and the last only up to what remains; with
	 * buffers of 1024 and 3000 and a count of 2500, it copies 1024 and then 1476.
	 */
	public synchronized byte[] toByteArray() {
		int remaining = count;
		if (remaining == 0) {
			return EMPTY_BYTES;
		}
		byte[] newBuf = new byte[remaining];
		int pos = 0;
		for(byte[] buf : buffers) {
			int c = Math.min(buf.length, remaining);
			System.arraycopy(buf, 0, newBuf, pos, c);
			pos += c;
			remaining -= c;
			if(remaining == 0) {
				break;
			}
		}
		return newBuf;
	}

	/**
	 * Nothing to release; the stream can still be written after close.
	 */
	public void close() {}


	/**
	 * Decodes the bytes with the platform default charset.
	 */
	public String toString() {
		return new String(toByteArray());
	}

	/**
	 * Beyond the usual range checks, a negative off + len catches int overflow.
	 */
	@Override public void write(byte[]b, int off, int len) {
		if ((off < 0) || (off > b.length) || (len < 0) ||
				((off + len) > b.length) || ((off + len) < 0)) {
			throw new IndexOutOfBoundsException();
		} else if (len == 0) {
			return;
		}
		synchronized (this) {
			int newCount = count + len;
			int remaining = len;
			int inBufferPos = count - completedBytes;
			while (remaining > 0) {
				// part is 0 when the current buffer is already full, so the loop then only
				// allocates.
				int part = Math.min(remaining, currentBuffer.length - inBufferPos);
				// off + len - remaining is how far into b the copy has got.
				System.arraycopy(b, off + len - remaining, currentBuffer, inBufferPos, part);
				remaining -= part;
				if (remaining > 0) {
					// Passing the final total makes the new buffer big enough for everything left
					// of this write, so the loop allocates at most once.
					allocateBuffer(newCount);
					inBufferPos = 0;
				}
			}
			// count is raised only after all bytes are in place.
			count = newCount;
		}
	}

	/**
	 * A capacity of 0 is allowed; the first write then finds the buffer full and allocates
	 * another.
	 */
	public GrowableByteArrayOutputStream(int initialCapacity) {
		if (initialCapacity < 0) {
			throw new IllegalArgumentException("Negative initial size: "
					+ initialCapacity);
		}
		synchronized (this) {
			allocateBuffer(initialCapacity);
		}
	}

	/**
	 * When the current buffer is full it allocates with count + 1; the cast keeps the low 8 bits
	 * of b.
	 */
	public synchronized void write(int b) {
		int inBufferPos = count - completedBytes;
		if (inBufferPos == currentBuffer.length) {
			allocateBuffer(count + 1);
			inBufferPos = 0;
		}
		currentBuffer[inBufferPos] = (byte) b;
		count += 1;
	}
}
