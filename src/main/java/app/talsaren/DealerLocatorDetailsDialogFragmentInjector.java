package app.talsaren;

import app.base.BaseBindingFragment;
import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * The dealer details sheet declares no members of its own: it is filled through the
 * BaseBindingFragment injector.
 */
public final class DealerLocatorDetailsDialogFragmentInjector extends Injector<DealerLocatorDetailsDialogFragment> {
	public DealerLocatorDetailsDialogFragmentInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(DealerLocatorDetailsDialogFragment instance) {
		registry.getInjector(BaseBindingFragment.class).inject(instance);
	}
}
