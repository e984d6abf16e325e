/*
 * Builds a new PromotionalContentScreen on each get, resolving its four dependencies through the
 * inherited injector with empty annotation values.
 */
package promotion;

import static annotation.AnnotationValues.empty;
import static app.di2.Injector.keyOf;

import app.analytics.AnalyticsTracker;
import app.faq.FaqRepository;
import app.deeplink.DeepLinkHandler;
import app.lifecycle.AppLifecycle;
import app.provider.DependentProvider;

public final class PromotionalContentScreenProvider extends DependentProvider<PromotionalContentScreen> {
    @Override
    public PromotionalContentScreen get() {

        // Argument order must match the screen constructor: analytics tracker, FAQ repository, app
        // lifecycle, then deep link handler.
        return new PromotionalContentScreen(
                injector.resolve(keyOf(AnalyticsTracker.class), empty()),
                injector.resolve(keyOf(FaqRepository.class), empty()),
                injector.resolve(keyOf(AppLifecycle.class), empty()),
                injector.resolve(keyOf(DeepLinkHandler.class), empty())
        );
    }
}
