package app.user;

import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.datasource.CachedDataSource;

/**
 * Fills in CachedUserRequest's own dependency, then delegates to the CachedDataSource injector for
 * the inherited ones.
 */
public final class UserModule extends Injector<CachedUserRequest> {
    public UserModule(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(CachedUserRequest request) {
        // Resolved with empty annotation values, so this is the unscoped UserRepository binding.
        request.userRepository = this.registry.resolve(BindingKey.of(UserRepository.class), AnnotationValues.empty());
        this.registry.getInjector(CachedDataSource.class).inject(request);
    }
}
