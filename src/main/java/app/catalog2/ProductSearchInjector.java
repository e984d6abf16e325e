/*
 * Wires a ProductSearch by resolving its catalog repository, which connectSource needs before the
 * search can start, then runs the BaseDataSource injector on the same instance.
 */
package app.catalog2;

import app.catalog.CatalogRepository;
import app.datasource.BaseDataSource;
import app.inject.BindingKey;
import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ProductSearchInjector extends Injector<ProductSearch> {
  public ProductSearchInjector(ServiceRegistry r) {
    super(r);
  }

  @Override
  public void inject(ProductSearch instance) {
    instance.productService = registry.resolve(BindingKey.of(CatalogRepository.class), AnnotationValues.empty());
    registry.getInjector(BaseDataSource.class).inject(instance);
  }
}
