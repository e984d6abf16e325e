/*
 * Injects a PickerDialogFragment through the injector that the current InjectionScope holds for
 * BottomSheetFragment, so the picker receives that base class's bindings.
 */
package app.dialog3;

import app.base.BottomSheetFragment;
import app.di2.Injector;
import app.res.InjectionScope;
import app.di2.ServiceRegistry;

public final class PlaylistEventHandler extends Injector<PickerDialogFragment> {

    public PlaylistEventHandler(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(PickerDialogFragment fragment) {
        InjectionScope.get().getInjector(BottomSheetFragment.class).inject(fragment);
    }
}
