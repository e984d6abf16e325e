package measurement;

import app.di2.Injector;
import annotation.AnnotationValues;
import app.preferences.MeasurementFormatter;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class MeasurePresenterProvider extends DependentProvider<MeasurePresenter> {
    /**
     * Builds a new presenter on each call, resolving Localizer and MeasurementFormatter with no
     * qualifying annotations.
     */
    public MeasurePresenter get() {
        return new MeasurePresenter(this.injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), this.injector.resolve(Injector.keyOf(MeasurementFormatter.class), AnnotationValues.empty()));
    }
}
