/*
 * Injects a NorlaRioActivity by handing it to the registry's BaseActivity injector; nothing beyond
 * that injector's work is done.
 */
package app.product;

import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.product.NorlaRioActivity;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ProductFaqActivityInjector extends Injector<NorlaRioActivity> {

    public ProductFaqActivityInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(NorlaRioActivity productFaqActivity) {
        this.registry.getInjector(BaseActivity.class)
                     .inject(productFaqActivity);
    }
}
