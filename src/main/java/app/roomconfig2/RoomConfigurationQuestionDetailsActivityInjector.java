/*
 * Injects a room configuration question details activity by looking up the registry's BaseActivity
 * injector and applying it to the target. No further dependencies are injected here.
 */
package app.roomconfig2;

import app.di2.Injector;
import app.di2.ServiceRegistry;
import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.roomconfiguration.RoomConfigurationQuestionDetailsActivity;

public final class RoomConfigurationQuestionDetailsActivityInjector extends Injector<RoomConfigurationQuestionDetailsActivity> {

    public RoomConfigurationQuestionDetailsActivityInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(RoomConfigurationQuestionDetailsActivity target) {
        // The injector is looked up on every call rather than stored in a field.
        registry.getInjector(BaseActivity.class)
                .inject(target);
    }
}
