/*
 * Supplies a new FirebaseAnalyticsTracker on every get() call, resolving its EventTracker and
 * AppContext from the injector with no annotation qualifiers.
 */
package app.analytics;

import annotation.AnnotationValues;
import app.di2.Injector;
import platform.AppContext;
import platform.EventTracker;
import app.provider.DependentProvider;

public final class FirebaseAnalyticsTrackerProvider extends DependentProvider<FirebaseAnalyticsTracker> {
    @Override
    public FirebaseAnalyticsTracker get() {
        return new FirebaseAnalyticsTracker(
                injector.resolve(Injector.keyOf(EventTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AppContext.class), AnnotationValues.empty())
        );
    }
}
