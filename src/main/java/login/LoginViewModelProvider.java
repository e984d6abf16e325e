/*
 * Supplies a new LoginViewModel on each get(), resolving ViewModelFactory and Localizer from the
 * inherited injector with empty annotation values.
 */
package login;

import app.di2.Injector;
import annotation.AnnotationValues;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import viewmodel2.ViewModelFactory;

public final class LoginViewModelProvider extends DependentProvider<LoginViewModel>
{
    @Override
    public LoginViewModel get()
    {
        return new LoginViewModel(injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
    }
}
