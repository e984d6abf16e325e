/*
 * Injects a ConfirmationDialog by handing it to the injector that the current InjectionScope holds
 * for BottomSheetFragment, adding nothing of its own.
 */
package app.dialog3;

import app.base.BottomSheetFragment;
import app.di2.Injector;
import app.res.InjectionScope;
import app.di2.ServiceRegistry;

public final class TrackEventHandler extends Injector<ConfirmationDialog> {

    public TrackEventHandler(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ConfirmationDialog fragment) {
        InjectionScope.get().getInjector(BottomSheetFragment.class).inject(fragment);
    }
}
