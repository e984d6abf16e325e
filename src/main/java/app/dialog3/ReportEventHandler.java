/*
 * Injects a ChoicesDialog by passing it to the current InjectionScope's BottomSheetFragment
 * injector, so it adds no bindings of its own.
 */
package app.dialog3;

import app.base.BottomSheetFragment;
import app.di2.Injector;
import app.res.InjectionScope;
import app.di2.ServiceRegistry;

public final class ReportEventHandler extends Injector<ChoicesDialog> {

    public ReportEventHandler(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ChoicesDialog fragment) {
        InjectionScope.get().getInjector(BottomSheetFragment.class).inject(fragment);
    }
}
