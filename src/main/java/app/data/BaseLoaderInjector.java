package app.data;

import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * The loaders' base holds nothing to inject; the plan loaders' injectors call this one last.
 */
public final class BaseLoaderInjector extends Injector<BaseLoader> {
    public BaseLoaderInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(BaseLoader instance) {
    }
}
