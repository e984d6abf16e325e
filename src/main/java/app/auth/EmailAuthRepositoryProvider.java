/*
 * Builds a new EmailAuthRepositoryImpl on each get() call. The four dependencies are resolved with
 * empty annotation values, left to right, in the constructor's parameter order.
 */
package app.auth;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.faq.FaqRepository;
import app.provider.DependentProvider;
import app.preferences.Preferences;
import app.template.MutableTemplate;
import app.user.UserService;

/**
 * Create EmailAuthRepositoryImpl instances from their injected dependencies.
 */
public final class EmailAuthRepositoryProvider extends DependentProvider<EmailAuthRepositoryImpl> {

    @Override
    public EmailAuthRepositoryImpl get() {
        // Constructing the repository reads the "userEmail" preference right away.
        return new EmailAuthRepositoryImpl(
                injector.resolve( Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve( Injector.keyOf(Preferences.class), AnnotationValues.empty()),
                injector.resolve( Injector.keyOf(UserService.class), AnnotationValues.empty()),
                injector.resolve( Injector.keyOf(MutableTemplate.class), AnnotationValues.empty()));
    }

}
