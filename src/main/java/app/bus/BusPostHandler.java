/*
 * Supplies the injector registered for ArRoomMeasurementsTutorialDialog by handing each dialog to
 * the injector that the registry holds for BaseBindingFragment.
 */
package app.bus;

import app.base.BaseBindingFragment;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class BusPostHandler extends Injector<ArRoomMeasurementsTutorialDialog> {
    public BusPostHandler( ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ArRoomMeasurementsTutorialDialog event) {
        registry.getInjector(BaseBindingFragment.class).inject(event);
    }
}
