/*
 * MultiCategoryProducts has no injected services of its own, so only the BaseDataSource injector
 * runs on the instance.
 */
package app.catalog2;

import app.datasource.BaseDataSource;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class MultiCategoryProductsInjector extends Injector<MultiCategoryProducts> {
  public MultiCategoryProductsInjector(ServiceRegistry r) {
    super(r);
  }

  @Override
  public void inject(MultiCategoryProducts instance) {
    registry.getInjector(BaseDataSource.class).inject(instance);
  }
}
