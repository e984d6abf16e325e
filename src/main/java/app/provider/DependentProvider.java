/*
 * Base for providers that keep the registry passed to attach, so that subclasses can resolve
 * dependencies in get; attach must come first.
 */
package app.provider;

import app.di2.AttachableProvider;
import app.di2.ServiceRegistry;

public abstract class DependentProvider<T> implements AttachableProvider<T> {
    protected ServiceRegistry injector;

    @Override
    public void attach(ServiceRegistry injector) {
        this.injector = injector;
    }
}
