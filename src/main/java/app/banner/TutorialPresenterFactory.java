package app.banner;

import annotation.AnnotationValues;
import app.di.Injector;
import app.provider.DependentProvider;
import app.view2.ViewFactory;
import app.preferences.Preferences;
import app.localization2.Localizer;
import app.analytics.AnalyticsTracker;

public final class TutorialPresenterFactory extends DependentProvider<TutorialPresenter> {
    /**
     * Resolves all four dependencies on every call and returns a new presenter each time, passing
     * them in the constructor's order.
     */
    @Override
    public TutorialPresenter get() {
        ViewFactory viewFactory = this.injector.getInstance(Injector.of(ViewFactory.class), AnnotationValues.empty());
        Preferences preferences = this.injector.getInstance(Injector.of(Preferences.class), AnnotationValues.empty());
        return new TutorialPresenter(viewFactory, preferences, this.injector.getInstance(Injector.of(Localizer.class), AnnotationValues.empty()), this.injector.getInstance(Injector.of(AnalyticsTracker.class), AnnotationValues.empty()));
    }
}
