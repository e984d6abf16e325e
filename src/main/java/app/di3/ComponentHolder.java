/*
 * Keeps one static ComponentFactory; on every get call FactoryProvider asks it for a new
 * ViewModelFactory built over the provider's injector.
 */
package app.di3;

import app.provider.DependentProvider;

import viewmodel2.ViewModelFactory;

public class ComponentHolder {
    private static ComponentFactory factory = new ComponentFactory();

    static ComponentFactory getFactory() {
        return factory;
    }

    public static class FactoryProvider extends DependentProvider<ViewModelFactory> {
        @Override
        public ViewModelFactory get() {
            return getFactory().createTaskRunner(injector);
        }
    }
}
