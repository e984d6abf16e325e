/*
 * Injects a ProductSearchAddToProjectActivity by delegating to the registry's BaseActivity
 * injector; the activity gets only what that base-type injector supplies.
 */
package app.product;

import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.product.ProductSearchAddToProjectActivity;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ProductSearchAddToProjectActivityInjector extends Injector<ProductSearchAddToProjectActivity> {

    public ProductSearchAddToProjectActivityInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(ProductSearchAddToProjectActivity productSearchAddToProjectActivity) {
        this.registry.getInjector(BaseActivity.class)
                     .inject(productSearchAddToProjectActivity);
    }
}
