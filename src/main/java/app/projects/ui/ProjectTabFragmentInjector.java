package app.projects.ui;

import app.base.BaseFragment;
import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * ProjectTabFragment declares no members of its own: sets those BaseFragment declares.
 */
public final class ProjectTabFragmentInjector extends Injector<ProjectTabFragment> {

	public ProjectTabFragmentInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(ProjectTabFragment instance) {
		registry.getInjector(BaseFragment.class).inject(instance);
	}
}
