/*
 * Creates a new ViewModelFactoryImpl over the given service registry on every call.
 */
package app.di3;

import app.di2.ServiceRegistry;

import viewmodel2.ViewModelFactory;
import viewmodel2.ViewModelFactoryImpl;

public class ComponentFactory {
    ViewModelFactory createTaskRunner(final ServiceRegistry container) {
        return new ViewModelFactoryImpl(container);
    }
}
