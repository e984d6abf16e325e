/*
 * Builds a new DealerScreenImpl on each get call, resolving its five dependencies from the
 * inherited injector with empty annotation values.
 */
package dealer;

import app.preferences.MeasurementFormatter;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import annotation.AnnotationValues;
import app.di2.Injector;
import nearby.NearbyProductsSource;
import platform.PermissionManager;

public final class DealerScreenProvider extends DependentProvider<DealerScreenImpl> {

    @Override
    public DealerScreenImpl get() {
        // Dependencies are resolved in the order of the constructor's parameters. The constructor
        // subscribes to dealers and permission right away, so each call starts new subscriptions.
        return new DealerScreenImpl(
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(NearbyProductsSource.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(MeasurementFormatter.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(PermissionManager.class), AnnotationValues.empty()));
    }
}
