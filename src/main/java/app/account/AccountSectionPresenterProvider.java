/*
 * Builds a new AccountSectionPresenter on each get(), resolving its Localizer and AuthManager from
 * the injector with empty annotation values.
 */
package app.account;

import annotation.AnnotationValues;
import app.auth.AuthManager;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class AccountSectionPresenterProvider extends DependentProvider<AccountSectionPresenter> {

    @Override
    public AccountSectionPresenter get() {
        return new AccountSectionPresenter(
            injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(AuthManager.class), AnnotationValues.empty())
        );
    }
}
