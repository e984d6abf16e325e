/*
 * Sets a RoomConfiguratorFetcher's repository from the registry. It then runs the CachedDataSource
 * injector on the same instance, so the inherited file storage and path factory are filled before
 * any load.
 */
package app.catalog2;

import app.catalog.CatalogRepository;
import app.datasource.CachedDataSource;
import app.inject.BindingKey;
import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class RoomConfiguratorFetcherInjector extends Injector<RoomConfiguratorFetcher> {
  public RoomConfiguratorFetcherInjector(ServiceRegistry r) {
    super(r);
  }

  @Override
  public void inject(RoomConfiguratorFetcher instance) {
    instance.productService = registry.resolve(BindingKey.of(CatalogRepository.class), AnnotationValues.empty());
    registry.getInjector(CachedDataSource.class).inject(instance);
  }
}
