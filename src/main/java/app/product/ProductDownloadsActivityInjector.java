/*
 * Injects a ProductDownloadsActivity by delegating to the registry's BaseActivity injector, which
 * supplies all the dependencies it receives.
 */
package app.product;

import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.product.ProductDownloadsActivity;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ProductDownloadsActivityInjector extends Injector<ProductDownloadsActivity> {

    public ProductDownloadsActivityInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(ProductDownloadsActivity productDownloadsActivity) {
        this.registry.getInjector(BaseActivity.class)
                     .inject(productDownloadsActivity);
    }
}
