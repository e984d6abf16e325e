/*
 * Writer that appends everything to a StringBuilder, and toString returns the builder's current
 * text. close and flush do nothing, so writing still works after close.
 */
package io.buffer;

import java.io.Serializable;
import java.io.Writer;

public class StringBuilderWriter
	extends Writer
	implements Serializable {
	private final StringBuilder builder;

	public StringBuilderWriter() {
		this.builder = new StringBuilder();
	}

	public void close() {}

	public void flush() {}

	public String toString() {
		return this.builder.toString();
	}

	/**
	 * A null string is skipped, whereas append(CharSequence) hands null to StringBuilder, which
	 * appends the text "null".
	 */
	public void write(String str) {
		if (str != null) {
			this.builder.append(str);
		}
	}

	/**
	 * A null array is skipped; otherwise off and len are passed to StringBuilder, which checks
	 * them.
	 */
	public void write(char[] cbuf, int off, int len) {
		if (cbuf != null) {
			this.builder.append(cbuf, off, len);
		}
	}

	public StringBuilderWriter(int capacity) {
		this.builder = new StringBuilder(capacity);
	}

	public Writer append(char value) {
		this.builder.append(value);
		return this;
	}

	/**
	 * Writes go into the given builder, so anyone holding it sees them; null gets a new builder.
	 */
	public StringBuilderWriter(StringBuilder builder) {
		this.builder = builder != null ? builder : new StringBuilder();
	}

	public Writer append(CharSequence value) {
		this.builder.append(value);
		return this;
	}

	public Writer append(CharSequence value, int start, int end) {
		this.builder.append(value, start, end);
		return this;
	}
}
