package app.nav;

import annotation.AnnotationValues;

import app.injector.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

/**
 * Each get() call creates a new controller, using a Localizer resolved with empty annotation
 * values.
 */
public final class NavigationMenuControllerProvider extends DependentProvider<NavigationMenuController> {
    @Override
    public NavigationMenuController get() {
        Localizer localizer = injector.getInstance(Injector.of(Localizer.class), AnnotationValues.empty());
        return new NavigationMenuController(localizer);
    }
}
