package dealer;

import app.mapper.DealerMapper;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import annotation.AnnotationValues;
import inject.Injector;
import nearby.NearbyProductsSource;
import platform.PermissionManager;

/**
 * Each get() builds a new screen. Every dependency is resolved by type with no qualifier, in
 * constructor order.
 */
public final class DealerScreenProvider extends DependentProvider<DealerScreenImpl> {

    @Override
    public DealerScreenImpl get() {
        return new DealerScreenImpl(
                injector.getInstance(Injector.typeOf(Localizer.class), AnnotationValues.none()),
                injector.getInstance(Injector.typeOf(EventSink.class), AnnotationValues.none()),
                injector.getInstance(Injector.typeOf(NearbyProductsSource.class), AnnotationValues.none()),
                injector.getInstance(Injector.typeOf(DealerMapper.class), AnnotationValues.none()),
                injector.getInstance(Injector.typeOf(PermissionManager.class), AnnotationValues.none()));
    }
}
