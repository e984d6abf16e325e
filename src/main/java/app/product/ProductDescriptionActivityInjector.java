/*
 * Injects a ProductDescriptionActivity through the registry's BaseActivity injector alone, so it
 * gets the same dependencies as any base activity.
 */
package app.product;

import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.product.ProductDescriptionActivity;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ProductDescriptionActivityInjector extends Injector<ProductDescriptionActivity> {

    public ProductDescriptionActivityInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(ProductDescriptionActivity productDescriptionActivity) {
        this.registry.getInjector(BaseActivity.class)
                     .inject(productDescriptionActivity);
    }
}
