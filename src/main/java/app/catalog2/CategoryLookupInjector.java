/*
 * Wires a CategoryLookup by resolving its category repository and FaqRepository from the registry,
 * then running the BaseDataSource injector on the same instance.
 */
package app.catalog2;

import app.catalog.CategoryRepository;
import app.datasource.BaseDataSource;
import app.faq.FaqRepository;
import app.inject.BindingKey;
import annotation.AnnotationValues;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class CategoryLookupInjector extends Injector<CategoryLookup> {
  public CategoryLookupInjector(ServiceRegistry r) {
    super(r);
  }

  @Override
  public void inject(CategoryLookup instance) {
    instance.catalogService = registry.resolve(BindingKey.of(CategoryRepository.class), AnnotationValues.empty());
    // dataStore is read by observe and both refresh methods, so it must be set before any of them
    // runs.
    instance.dataStore = registry.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty());
    registry.getInjector(BaseDataSource.class).inject(instance);
  }
}
