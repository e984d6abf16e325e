/*
 * Injects a room configuration activity by taking the registry's injector for BaseActivity and
 * applying it to the target. The target therefore receives whatever that base injector supplies.
 */
package app.roomconfig2;

import app.di2.Injector;
import app.di2.ServiceRegistry;
import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.roomconfiguration.RoomConfigurationActivity;

public final class RoomConfigurationActivityInjector extends Injector<RoomConfigurationActivity> {

    public RoomConfigurationActivityInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(RoomConfigurationActivity target) {
        registry.getInjector(BaseActivity.class)
                .inject(target);
    }
}
