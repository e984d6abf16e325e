/*
 * Injects an AccountDetailsActivity by passing it to the registry's BaseActivity injector, so it
 * receives the base activity's dependencies and nothing specific to this screen.
 */
package app.account.dialog;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import com.solvodex.app.account.AccountDetailsActivity;
import com.solvodex.app.base.BaseActivity;

public final class AccountDetailsPresenter extends Injector<AccountDetailsActivity> {
	public AccountDetailsPresenter(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(AccountDetailsActivity instance) {
		registry.getInjector(BaseActivity.class).inject(instance);
	}
}
