/*
 * Provider that either calls a wrapped provider once, on the first get, and caches its result, or
 * starts with a given non-null instance.
 */
package app.provider;

import app.di2.Provider;

public class LazyProvider<T> implements Provider<T> {

    /**
     * Volatile, so the unlocked first check sees the instance that was written before the flag;
     * the locked second check stops two threads from both calling the delegate.
     */
    private volatile boolean initialized = false;
    private Provider<T> provider;
    private T instance;

    public LazyProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    instance = provider.get();
                    initialized = true;
                }
            }
        }
        return instance;
    }


    public LazyProvider(T instance) {
        if (instance == null) {
            throw new IllegalArgumentException("instance must not be null");
        }
        this.instance = instance;
        this.initialized = true;
    }
}
