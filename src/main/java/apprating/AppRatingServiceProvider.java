package apprating;

import annotation.AnnotationValues;
import app.di.Key;
import app.faq.FaqRepository;
import app.lifecycle.AppLifecycle;
import app.preferences.Preferences;
import app.provider.DependentProvider;

/**
 * Each get() builds a new service, and each construction starts tracking unless the prompt is
 * already marked shown.
 */
public final class AppRatingServiceProvider extends DependentProvider<AppRatingService> {
	@Override
	public AppRatingService get() {
		return new AppRatingService(injector.get(Key.key(AppLifecycle.class), AnnotationValues.defaultValues()),
									injector.get(Key.key(Preferences.class), AnnotationValues.defaultValues()),
									injector.get(Key.key(FaqRepository.class), AnnotationValues.defaultValues())
		);
	}
}
