/*
 * Injects a RegionSettingsTarget by passing it to the registry's BaseFragment injector; nothing
 * specific to the target is added.
 */
package region;

import app.base.BaseFragment;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ServiceInjector extends Injector<RegionSettingsTarget> {

    public ServiceInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(RegionSettingsTarget target) {
        registry.getInjector(BaseFragment.class)
                .inject(target);
    }
}
