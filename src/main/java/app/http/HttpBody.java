/*
 * Holds a request body together with the cacheable and streaming flags. Builder writes straight
 * into a single HttpBody through the static apply methods, and build returns that same instance,
 * so setters called after build still change it. Only String content can be set through Builder.
 */
package app.http;

import app.util.Encodings;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class HttpBody {
    private boolean cacheable;
    private Object content;
    private String contentType;
    private boolean streaming;

    private HttpBody() {
    }

    /**
     * Null content gives null. String content is encoded with Encodings.CHARSET into a fresh
     * stream on every call, and byte arrays likewise; an InputStream is returned itself, so a
     * second call gets the already-read stream. Any other type throws IllegalStateException.
     */
    public InputStream openStream() {
        if (this.content == null) {
            return null;
        }
        if (this.content instanceof String) {
            return new ByteArrayInputStream(((String) this.content).getBytes(Encodings.CHARSET));
        }
        if (this.content instanceof byte[]) {
            return new ByteArrayInputStream((byte[]) this.content);
        }
        if (this.content instanceof InputStream) {
            return (InputStream) this.content;
        }
        throw new IllegalStateException("Unexpected body type: " + this.content.getClass());
    }

    public String getContentType() {
        return this.contentType;
    }

    public boolean isStreaming() {
        return this.streaming;
    }

    public boolean isCacheable() {
        return this.cacheable;
    }

    static void applyStreaming(HttpBody httpBody, boolean z) {
        httpBody.streaming = z;
    }

    static void applyCacheable(HttpBody httpBody, boolean z) {
        httpBody.cacheable = z;
    }

    static void applyContent(HttpBody httpBody, Object obj) {
        httpBody.content = obj;
    }

    static void applyContentType(HttpBody httpBody, String str) {
        httpBody.contentType = str;
    }

    public static class Builder {
        private final HttpBody body;

        public Builder() {
            this.body = new HttpBody();
        }

        public Builder setStreaming(boolean z) {
            HttpBody.applyStreaming(this.body, z);
            return this;
        }

        public Builder setCacheable(boolean z) {
            HttpBody.applyCacheable(this.body, z);
            return this;
        }

        @Deprecated
        public Builder setNotStreaming(boolean z) {
            setStreaming(!z);
            return this;
        }

        public Builder setContent(String str) {
            HttpBody.applyContent(this.body, str);
            return this;
        }

        public Builder setContentType(String str) {
            HttpBody.applyContentType(this.body, str);
            return this;
        }

        public HttpBody build() {
            return this.body;
        }
    }
}
