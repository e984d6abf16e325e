/*
 * Injects a ForgotPasswordActivity by handing it to the injector the registry holds for
 * BaseActivity; no dependencies particular to this screen are added here.
 */
package app.account.dialog;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import com.solvodex.app.account.ForgotPasswordActivity;
import com.solvodex.app.base.BaseActivity;

public final class ForgotPasswordPresenter extends Injector<ForgotPasswordActivity> {
	public ForgotPasswordPresenter(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(ForgotPasswordActivity instance) {
		registry.getInjector(BaseActivity.class).inject(instance);
	}
}
