package home;

import app.base.BaseFragment;
import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * HomeFragment declares no members of its own: sets those BaseFragment declares.
 */
public final class HomeFragmentInjector extends Injector<HomeFragment> {

	public HomeFragmentInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(HomeFragment instance) {
		registry.getInjector(BaseFragment.class).inject(instance);
	}
}
