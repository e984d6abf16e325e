/*
 * Supplies a new LoginScreenController on each get(), resolving its four dependencies from the
 * inherited injector with empty annotation values.
 */
package login;

import app.di2.Injector;
import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.auth.AuthManager;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class LoginScreenControllerProvider extends DependentProvider<LoginScreenController>
{
    @Override
    public LoginScreenController get()
    {
        // Arguments are resolved in constructor order: tracker, localizer, auth manager, then
        // event sink.
        return new LoginScreenController(injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(AuthManager.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()));
    }
}
