/*
 * Dependency provider that builds a new RoomMeasurementPresenter on each get call. It resolves
 * each of the nine constructor arguments from the inherited injector by class key, with empty
 * annotation values.
 */
package onboarding;

import annotation.AnnotationValues;
import app.settings.SettingsService;
import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.content.IdGenerator;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.room.RoomFactory;
import app.galrilix.MeasurementPresenter;
import app.task.TaskFactory;
import app.di2.Injector;
import app.preferences.Preferences;

public final class RoomMeasurementPresenterFactory extends DependentProvider<RoomMeasurementPresenter> {
    @Override
    public RoomMeasurementPresenter get() {
        // Arguments are positional and must follow the constructor's order. For example,
        // MeasurementPresenter is the third parameter, and the presenter keeps it as its AR
        // session.
        return new RoomMeasurementPresenter(
                injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(RoomFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(MeasurementPresenter.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(IdGenerator.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Preferences.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(SettingsService.class), AnnotationValues.empty())
        );
    }
}
