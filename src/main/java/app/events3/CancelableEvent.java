package app.events3;

import app.util.lazy.LazyValue;
import com.dralanor.scratch.core.event.Cancellable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An object that can be canceled via a {@link #cancel} operation.
 */
public class CancelableEvent<T> implements Cancellable {
    protected final AtomicReference<LazyValue<T>> reference;
    /**
     * Each instance stays in this static map, keyed by itself and mapped to its target, until
     * cancel removes it. Until then the target stays reachable.
     */
    private static final ConcurrentHashMap<CancelableEvent<?>, Object> REGISTRY = new ConcurrentHashMap<CancelableEvent<?>, Object>();

    public CancelableEvent(T target) {
        reference = new AtomicReference<LazyValue<T>>(new LazyValue<T>(target));
        // ConcurrentHashMap rejects null values, so a null target throws NullPointerException
        // here.
        REGISTRY.put(this, target);
    }

    /**
     * Clears the reference and removes this object from the registry.
     */
    @Override
    public final void cancel() {
        // After cancel the reference holds null. A second cancel changes nothing.
        reference.set(null);
        REGISTRY.remove(this);
    }

}
