/*
 * Wires a ProductConfiguratorFetcher: resolves the catalog repository used by fetch, then runs the
 * CachedDataSource injector on the same instance for the base class dependencies.
 */
package app.catalog2;

import app.catalog.CatalogRepository;
import app.datasource.CachedDataSource;
import app.inject.BindingKey;
import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ProductConfiguratorFetcherInjector extends Injector<ProductConfiguratorFetcher> {
  public ProductConfiguratorFetcherInjector(ServiceRegistry r) {
    super(r);
  }

  @Override
  public void inject(ProductConfiguratorFetcher instance) {
    instance.productService = registry.resolve(BindingKey.of(CatalogRepository.class), AnnotationValues.empty());
    registry.getInjector(CachedDataSource.class).inject(instance);
  }
}
