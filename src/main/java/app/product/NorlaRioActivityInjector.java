package app.product;

import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.product.NorlaRioActivity;
import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * Adds nothing of its own; the activity gets exactly what the BaseActivity injector sets.
 */
public final class NorlaRioActivityInjector extends Injector<NorlaRioActivity> {

    public NorlaRioActivityInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(NorlaRioActivity norlaRioActivity) {
        this.registry.getInjector(BaseActivity.class)
                     .inject(norlaRioActivity);
    }
}
