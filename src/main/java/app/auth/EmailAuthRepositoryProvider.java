package app.auth;

import annotation.AnnotationValues;
import di.Injector;
import app.faq.FaqRepository;
import app.provider.DependentProvider;
import storage.Preferences;
import app.template.MutableTemplate;
import app.user.UserService;

/**
 * Create EmailAuthRepositoryImpl instances from their injected dependencies.
 */
public final class EmailAuthRepositoryProvider extends DependentProvider<EmailAuthRepositoryImpl> {

    @Override
    public EmailAuthRepositoryImpl get() {
        return new EmailAuthRepositoryImpl(
                injector.resolve( Injector.key(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve( Injector.key(Preferences.class), AnnotationValues.empty()),
                injector.resolve( Injector.key(UserService.class), AnnotationValues.empty()),
                injector.resolve( Injector.key(MutableTemplate.class), AnnotationValues.empty()));
    }

}
