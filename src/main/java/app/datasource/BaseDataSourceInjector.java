package app.datasource;

import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * The injector the data sources' own injectors run first (getInjector(BaseDataSource.class));
 * BaseDataSource has no injected members.
 */
public final class BaseDataSourceInjector extends Injector<BaseDataSource> {

    public BaseDataSourceInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(BaseDataSource instance) {
    }
}
