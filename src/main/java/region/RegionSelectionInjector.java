/*
 * Injects a RegionSelectionActivity by handing it to the injector the registry holds for
 * BaseActivity, so the activity gets only what that base injector supplies.
 */
package region;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.settings.RegionSelectionActivity;

public final class RegionSelectionInjector extends Injector<RegionSelectionActivity> {

    public RegionSelectionInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(RegionSelectionActivity target) {
        registry.getInjector(BaseActivity.class).inject(target);
    }
}
