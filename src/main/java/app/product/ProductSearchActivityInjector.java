/*
 * Injects a ProductSearchActivity by passing it to the registry's BaseActivity injector, which
 * supplies everything the activity receives.
 */
package app.product;

import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.product.ProductSearchActivity;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ProductSearchActivityInjector extends Injector<ProductSearchActivity> {

    public ProductSearchActivityInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(ProductSearchActivity productSearchActivity) {
        this.registry.getInjector(BaseActivity.class)
                     .inject(productSearchActivity);
    }
}
