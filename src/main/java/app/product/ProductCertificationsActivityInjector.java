/*
 * Injects a ProductCertificationsActivity by delegating to the registry's BaseActivity injector;
 * the activity receives only what that base-type injector supplies.
 */
package app.product;

import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.product.ProductCertificationsActivity;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ProductCertificationsActivityInjector extends Injector<ProductCertificationsActivity> {

    public ProductCertificationsActivityInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(ProductCertificationsActivity productCertificationsActivity) {
        this.registry.getInjector(BaseActivity.class)
                     .inject(productCertificationsActivity);
    }
}
