package clientinfo;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

/** Builds a new client information card for each project screen. */
public final class ClientInfoPresenterProvider extends DependentProvider<ClientInfoPresenter> {
    @Override
    public ClientInfoPresenter get() {
        return new ClientInfoPresenter(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
    }
}
