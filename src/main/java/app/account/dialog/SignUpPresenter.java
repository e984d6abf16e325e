/*
 * Injects a SignUpActivity by looking up the BaseActivity injector in the registry and running it
 * on the instance, adding nothing else.
 */
package app.account.dialog;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import com.solvodex.app.account.SignUpActivity;
import com.solvodex.app.base.BaseActivity;

public final class SignUpPresenter extends Injector<SignUpActivity> {
	public SignUpPresenter(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(SignUpActivity instance) {
		registry.getInjector(BaseActivity.class).inject(instance);
	}
}
