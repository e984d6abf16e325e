/*
 * Supplies an InputStream on each openStream call.
 */
package app.stream;

import java.io.InputStream;

public interface StreamSource {
    InputStream openStream();
}
