/*
 * Wires a CategoryListFetcher by resolving its category repository from the registry, then hands
 * the same instance to the CachedDataSource injector so the base class dependencies are filled as
 * well.
 */
package app.catalog2;

import app.catalog.CategoryRepository;
import app.datasource.CachedDataSource;
import app.inject.BindingKey;
import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class CategoryListFetcherInjector extends Injector<CategoryListFetcher> {
  public CategoryListFetcherInjector(ServiceRegistry r) {
    super(r);
  }

  @Override
  public void inject(CategoryListFetcher instance) {
    instance.catalogService = registry.resolve(BindingKey.of(CategoryRepository.class), AnnotationValues.empty());
    registry.getInjector(CachedDataSource.class).inject(instance);
  }
}
