package app.projects2;

import app.data.BaseLoader;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import app.qualifiers.Qualifier;
import app.storage2.FilePathFactory;
import app.storage2.FileStorage;

public final class PlanLoaderInjector extends Injector<PlanLoader> {

    public PlanLoaderInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(PlanLoader instance) {
        // Resolved unqualified, the same as for ProjectPlanListLoader.
        instance.service = registry.resolve(BindingKey.of(FileStorage.class), Qualifier.none());
        instance.requestBuilder = registry.resolve(BindingKey.of(FilePathFactory.class), Qualifier.none());
        // Base-class injection comes last and targets the same instance.
        registry.getInjector(BaseLoader.class).inject(instance);
    }
}
