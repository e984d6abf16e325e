/*
 * Builds a new AppRatingService on each get call, resolving the app lifecycle, preferences and
 * FaqRepository from the injector by class with empty annotation values, in constructor order.
 */
package apprating;

import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.faq.FaqRepository;
import app.lifecycle.AppLifecycle;
import app.preferences.Preferences;
import app.provider.DependentProvider;

public final class AppRatingServiceProvider extends DependentProvider<AppRatingService> {
	@Override
	public AppRatingService get() {
		return new AppRatingService(injector.resolve(BindingKey.of(AppLifecycle.class), AnnotationValues.empty()),
									injector.resolve(BindingKey.of(Preferences.class), AnnotationValues.empty()),
									injector.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty())
		);
	}
}
