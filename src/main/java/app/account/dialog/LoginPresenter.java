/*
 * Injects a LoginActivity by delegating to the BaseActivity injector looked up in the registry,
 * with no extra dependencies of its own.
 */
package app.account.dialog;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import com.solvodex.app.account.LoginActivity;
import com.solvodex.app.base.BaseActivity;

public final class LoginPresenter extends Injector<LoginActivity> {
	public LoginPresenter(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(LoginActivity instance) {
		registry.getInjector(BaseActivity.class).inject(instance);
	}
}
