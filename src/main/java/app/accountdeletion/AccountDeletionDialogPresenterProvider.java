/*
 * Builds a new AccountDeletionDialogPresenter on each get() call, resolving AuthManager, Localizer
 * and EventSink from the inherited injector with empty annotation values, in the constructor's
 * order.
 */
package app.accountdeletion;

import annotation.AnnotationValues;
import app.auth.AuthManager;
import app.content.EventSink;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class AccountDeletionDialogPresenterProvider extends DependentProvider<AccountDeletionDialogPresenter> {
    @Override
    public AccountDeletionDialogPresenter get() {
        return new AccountDeletionDialogPresenter(this.injector.resolve(Injector.keyOf(AuthManager.class), AnnotationValues.empty()), this.injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), this.injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()));
    }
}
