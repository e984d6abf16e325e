/*
 * Injects an EstimatorActivity by passing it to the registry's BaseActivity injector, so it gets
 * exactly what a BaseActivity gets and nothing more.
 */
package app.estimators.view;

import app.di2.Injector;
import app.di2.ServiceRegistry;
import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.project.estimators.EstimatorActivity;

public final class EstimatorActivityMembersInjector extends Injector<EstimatorActivity> {
	public EstimatorActivityMembersInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(EstimatorActivity instance) {
		registry.getInjector(BaseActivity.class).inject(instance);
	}
}
