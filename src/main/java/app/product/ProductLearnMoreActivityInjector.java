/*
 * Injects a ProductLearnMoreActivity through the registry's BaseActivity injector alone, so it
 * gets the same dependencies as any base activity.
 */
package app.product;

import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.product.ProductLearnMoreActivity;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ProductLearnMoreActivityInjector extends Injector<ProductLearnMoreActivity> {

    public ProductLearnMoreActivityInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(ProductLearnMoreActivity productLearnMoreActivity) {
        this.registry.getInjector(BaseActivity.class)
                     .inject(productLearnMoreActivity);
    }
}
