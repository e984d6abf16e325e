package brarorex;

import annotation.AnnotationValues;
import app.cart.CartService;
import app.injection.Injector;
import app.provider.DependentProvider;

/**
 * Builds a new presenter on every get(). The localizer, cart service and tracker come from the
 * injector with empty annotation values.
 */
public final class QuestionPresenterProvider extends DependentProvider<QuestionPresenter> {

	@Override
	public QuestionPresenter get() {
		return new QuestionPresenter(
				injector.get(Injector.of(app.localization2.Localizer.class), AnnotationValues.empty()),
				injector.get(Injector.of(CartService.class), AnnotationValues.empty()),
				injector.get(Injector.of(app.analytics.AnalyticsTracker.class), AnnotationValues.empty())
		);
	}
}
