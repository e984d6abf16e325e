package app.estimators.view;

import app.di2.MembersInjector;
import app.di2.ServiceRegistry;
import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.project.estimators.EstimatorActivity;

public final class EstimatorActivityMembersInjector extends MembersInjector<EstimatorActivity> {
	public EstimatorActivityMembersInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void injectMembers(EstimatorActivity instance) {
		// Only the BaseActivity members are injected. EstimatorActivity gets nothing beyond them
		// here.
		registry.getInjector(BaseActivity.class).injectMembers(instance);
	}
}
