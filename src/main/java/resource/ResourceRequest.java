/*
 * Shared base for storage-backed requests: it keeps the LocalStorage used by subclasses and an
 * optional cache key.
 */
package resource;

import app.storage.LocalStorage;

import app.storage.ResourcePath;

import java.io.Serializable;

public abstract class ResourceRequest<T> implements Serializable {

    private final ResourcePath cacheKey;
    
    protected final LocalStorage dataSource;

    public ResourceRequest(LocalStorage dataSource) {
        // Leaves cacheKey null.
        this(dataSource, null);
    }

    public ResourceRequest(LocalStorage dataSource, ResourcePath cacheKey) {
        this.dataSource = dataSource;
        this.cacheKey = cacheKey;
    }
}
