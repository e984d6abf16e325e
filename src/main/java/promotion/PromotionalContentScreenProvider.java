package promotion;

import static annotation.AnnotationValues.empty;
import static app.injection.InjectionKey.keyOf;

import app.analytics.AnalyticsTracker;
import app.faq.FaqRepository;
import app.deeplink.DeepLinkHandler;
import app.payment.PaymentTracker;
import app.provider.DependentProvider;

/**
 * Creates a new screen on every get(); the four dependencies are resolved by type with empty
 * annotation values, in constructor parameter order.
 */
public final class PromotionalContentScreenProvider extends DependentProvider<PromotionalContentScreen> {
    @Override
    public PromotionalContentScreen get() {

        return new PromotionalContentScreen(
                injector.get(keyOf(AnalyticsTracker.class), empty()),
                injector.get(keyOf(FaqRepository.class), empty()),
                injector.get(keyOf(PaymentTracker.class), empty()),
                injector.get(keyOf(DeepLinkHandler.class), empty())
        );
    }
}
