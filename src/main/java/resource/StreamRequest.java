/*
 * Writes a raw input stream into local storage at a given path, passing it straight to
 * LocalStorage.write and returning its success flag.
 */
package resource;

import app.storage.LocalStorage;

import app.storage.ResourcePath;

import java.io.InputStream;

public class StreamRequest extends ResourceRequest<InputStream> {
    public StreamRequest(LocalStorage dataSource) {
        super(dataSource);
    }

    public boolean write(InputStream inputStream, ResourcePath resourcePath) {
        return dataSource.write(resourcePath, inputStream);
    }
}
