package app.productentries;

import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.task.ServiceTask;

/**
 * The task declares no injected fields of its own; the ServiceTask injector fills the inherited
 * ones.
 */
public final class ProductEntriesLoadTaskInjector extends Injector<ProductEntriesLoadTask> {
    public ProductEntriesLoadTaskInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ProductEntriesLoadTask instance) {
        registry.getInjector(ServiceTask.class).inject(instance);
    }
}
