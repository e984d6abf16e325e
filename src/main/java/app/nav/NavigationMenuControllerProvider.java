/*
 * Supplies navigation menu controllers. Each get call resolves the Localizer from the inherited
 * injector, with no annotation qualifiers, and returns a new controller.
 */
package app.nav;

import annotation.AnnotationValues;

import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class NavigationMenuControllerProvider extends DependentProvider<NavigationMenuController> {
    @Override
    public NavigationMenuController get() {
        Localizer localizer = injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty());
        return new NavigationMenuController(localizer);
    }
}
