package login;

import annotation.AnnotationValues;
import app.inject.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import viewmodel2.ViewModelFactory;

/**
 * Builds a new LoginViewModel on every get(), resolving both dependencies without qualifier
 * annotations.
 */
public final class LoginViewModelProvider extends DependentProvider<LoginViewModel>
{
    @Override
    public LoginViewModel get()
    {
        return new LoginViewModel(injector.resolve(Injector.keyFor(ViewModelFactory.class), AnnotationValues.empty()), injector.resolve(Injector.keyFor(Localizer.class), AnnotationValues.empty()));
    }
}
