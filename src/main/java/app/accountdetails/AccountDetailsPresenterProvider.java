/*
 * Builds a new AccountDetailsPresenter on each get() call, resolving its five dependencies from
 * the injector with empty annotation values. The resolve calls follow the constructor's parameter
 * order: tracker, localizer, auth manager, email auth repository, then event sink.
 */
package app.accountdetails;

import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;
import app.auth.AuthManager;
import app.auth.EmailAuthRepository;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;

import app.di2.Injector;

public final class AccountDetailsPresenterProvider extends DependentProvider<AccountDetailsPresenter> {

    @Override
    public AccountDetailsPresenter get() {
        return new AccountDetailsPresenter(
                injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AuthManager.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EmailAuthRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()));
    }
}
