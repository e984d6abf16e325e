package login;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.auth.AuthManager;
import app.content.EventSink;
import app.inject.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

/**
 * Creates a new controller on every get(). The four dependencies are resolved without qualifiers,
 * in constructor order.
 */
public final class LoginScreenControllerProvider extends DependentProvider<LoginScreenController>
{
    @Override
    public LoginScreenController get()
    {
        return new LoginScreenController(injector.resolve(Injector.keyFor(AnalyticsTracker.class), AnnotationValues.empty()), injector.resolve(Injector.keyFor(Localizer.class), AnnotationValues.empty()), injector.resolve(Injector.keyFor(AuthManager.class), AnnotationValues.empty()), injector.resolve(Injector.keyFor(EventSink.class), AnnotationValues.empty()));
    }
}
