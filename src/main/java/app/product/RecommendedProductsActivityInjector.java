/*
 * Injects a RecommendedProductsActivity through the registry's BaseActivity injector alone; no
 * activity-specific dependencies are added here.
 */
package app.product;

import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.product.RecommendedProductsActivity;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class RecommendedProductsActivityInjector extends Injector<RecommendedProductsActivity> {

    public RecommendedProductsActivityInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(RecommendedProductsActivity recommendedProductsActivity) {
        this.registry.getInjector(BaseActivity.class)
                     .inject(recommendedProductsActivity);
    }
}
