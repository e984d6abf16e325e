/*
 * Injects a DeleteAccountDialogFragment through the registry's BaseBindingFragment injector; the
 * fragment gets what that base injector supplies and nothing more.
 */
package app.account.dialog;

import app.base.BaseBindingFragment;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ServicePresenter extends Injector<DeleteAccountDialogFragment> {
	public ServicePresenter(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(DeleteAccountDialogFragment instance) {
		registry.getInjector(BaseBindingFragment.class).inject(instance);
	}
}
