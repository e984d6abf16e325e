package app.accountdetails;

import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;
import app.auth.AuthManager;
import app.auth.EmailAuthRepository;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;

import inject.Injector;

/**
 * Builds a new presenter on every get(). Each dependency is looked up by class with empty
 * annotation values.
 */
public final class AccountDetailsPresenterProvider extends DependentProvider<AccountDetailsPresenter> {

    @Override
    public AccountDetailsPresenter get() {
        // The argument order must match the constructor: tracker, localizer, auth manager,
        // repository, event sink.
        return new AccountDetailsPresenter(
                injector.getInstance(Injector.keyFor(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.getInstance(Injector.keyFor(Localizer.class), AnnotationValues.empty()),
                injector.getInstance(Injector.keyFor(AuthManager.class), AnnotationValues.empty()),
                injector.getInstance(Injector.keyFor(EmailAuthRepository.class), AnnotationValues.empty()),
                injector.getInstance(Injector.keyFor(EventSink.class), AnnotationValues.empty()));
    }
}
