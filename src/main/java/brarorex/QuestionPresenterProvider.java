/*
 * Builds a new QuestionPresenter on each get() call, resolving its Localizer, CartService and
 * AnalyticsTracker from the inherited injector with empty annotation values.
 */
package brarorex;

import annotation.AnnotationValues;
import app.cart.CartService;
import app.di2.Injector;
import app.provider.DependentProvider;

public final class QuestionPresenterProvider extends DependentProvider<QuestionPresenter> {

	@Override
	public QuestionPresenter get() {
		return new QuestionPresenter(
				injector.resolve(Injector.keyOf(app.localization2.Localizer.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(CartService.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(app.analytics.AnalyticsTracker.class), AnnotationValues.empty())
		);
	}
}
