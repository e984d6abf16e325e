package app.map;

import annotation.AnnotationValues;
import app.inject.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

/**
 * Each get() builds a new presenter with a Localizer from the injector.
 */
public final class MapPresenterProvider extends DependentProvider<MapPresenter> {
    @Override
    public MapPresenter get() {
        return new MapPresenter(injector.getInstance(Injector.key(Localizer.class), AnnotationValues.empty()));
    }
}
