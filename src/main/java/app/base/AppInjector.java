/*
 * Fills a BasePhotoActivity by passing it to the registry's injector for BaseActivity, so it
 * receives the same fields the base activity injector sets.
 */
package app.base;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.base.BasePhotoActivity;

public final class AppInjector extends Injector<BasePhotoActivity> {

    public AppInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(BasePhotoActivity instance) {
        registry.getInjector(BaseActivity.class).inject(instance);
    }
}
