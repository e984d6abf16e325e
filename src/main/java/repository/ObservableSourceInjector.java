package repository;

import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * The base of the stored-value sources holds nothing to inject; the sources' own injectors call
 * this one last.
 */
public final class ObservableSourceInjector extends Injector<ObservableSource> {
    public ObservableSourceInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ObservableSource instance) {
    }
}
