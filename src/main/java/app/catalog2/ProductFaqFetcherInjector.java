/*
 * Wires a ProductFaqFetcher before use. Its package-visible productService must be set from the
 * registry's CatalogRepository binding, because fetch() calls it.
 */
package app.catalog2;

import app.catalog.CatalogRepository;
import app.datasource.CachedDataSource;
import app.inject.BindingKey;
import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ProductFaqFetcherInjector extends Injector<ProductFaqFetcher> {
  public ProductFaqFetcherInjector(ServiceRegistry r) {
    super(r);
  }

  @Override
  public void inject(ProductFaqFetcher instance) {
    // Empty annotation values pick the unqualified CatalogRepository binding.
    instance.productService = registry.resolve(BindingKey.of(CatalogRepository.class), AnnotationValues.empty());
    // After the repository is set, the CachedDataSource injector fills the base-class fields.
    registry.getInjector(CachedDataSource.class).inject(instance);
  }
}
