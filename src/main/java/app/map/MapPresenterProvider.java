/*
 * Builds a new MapPresenter on each get call, resolving its Localizer from the inherited injector
 * with no annotation values.
 */
package app.map;

import app.di2.Injector;
import annotation.AnnotationValues;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class MapPresenterProvider extends DependentProvider<MapPresenter> {
    @Override
    public MapPresenter get() {
        return new MapPresenter(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
    }
}
