/*
 * Injects a debug panel activity by handing it to the injector registered for BaseActivity, so it
 * receives the base activity's dependencies.
 */
package debug.panel;

import app.di2.Injector;
import app.di2.ServiceRegistry;
import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.debug.DebugPanelActivity;

public final class DebugPanelInjector extends Injector<DebugPanelActivity> {



    public DebugPanelInjector(ServiceRegistry serviceRegistry){
        super(serviceRegistry);
    }

    @Override
    public void inject(DebugPanelActivity instance) {
        registry.getInjector(BaseActivity.class).inject(instance);
    }
}
