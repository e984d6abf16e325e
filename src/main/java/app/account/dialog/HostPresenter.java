/*
 * Injects a LoginDialogFragment through the registry's BaseBindingFragment injector and adds
 * nothing beyond the base fragment's dependencies.
 */
package app.account.dialog;

import app.base.BaseBindingFragment;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class HostPresenter extends Injector<LoginDialogFragment> {
	public HostPresenter(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(LoginDialogFragment instance) {
		registry.getInjector(BaseBindingFragment.class).inject(instance);
	}
}
