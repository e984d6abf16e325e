/*
 * Injects a ProductDetailsActivity by passing it to the registry's BaseActivity injector; no
 * activity-specific dependencies are added here.
 */
package app.product;

import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.product.ProductDetailsActivity;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ProductDetailsActivityInjector extends Injector<ProductDetailsActivity> {

    public ProductDetailsActivityInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(ProductDetailsActivity productDetailsActivity) {
        this.registry.getInjector(BaseActivity.class)
                     .inject(productDetailsActivity);
    }
}
