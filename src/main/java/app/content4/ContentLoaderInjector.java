/*
 * Fills the nine service fields of a ContentLoader from a ServiceRegistry, looking each one up by
 * its class key with empty annotation options. Lookups go through currentRegistry, which the
 * Injector base sets to the registry passed to the constructor. A type with no accepted binding,
 * in that registry or any of its children, is stored as null, because resolve returns null when
 * findBinding finds nothing.
 */
package app.content4;

import annotation.AnnotationValues;

import app.settings.SettingsService;

import app.analytics.AnalyticsTracker;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.estimator3.EstimatorService;
import app.inject.BindingKey;
import app.localization2.Localizer;
import app.welnetor.StepEventFactory;
import app.storage2.FilePathFactory;
import app.storage2.FileStorage;
import app.task.TaskFactory;

import app.faq.FaqRepository;

public final class ContentLoaderInjector extends Injector<ContentLoader> {

	public ContentLoaderInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(ContentLoader object) {
		// Each field is filled by the binding for its declared type, not by its name, and the
		// lookups are independent of each other, so their order has no effect.
		object.profileService = currentRegistry.resolve(BindingKey.of(EstimatorService.class), AnnotationValues.empty());
		object.sessionService = currentRegistry.resolve(BindingKey.of(SettingsService.class), AnnotationValues.empty());
		object.sectionService = currentRegistry.resolve(BindingKey.of(FileStorage.class), AnnotationValues.empty());
		object.favoritesService = currentRegistry.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty());
		object.cartService = currentRegistry.resolve(BindingKey.of(FilePathFactory.class), AnnotationValues.empty());
		object.pageRepository = currentRegistry.resolve(BindingKey.of(AnalyticsTracker.class), AnnotationValues.empty());
		object.configuration = currentRegistry.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty());
		object.localization = currentRegistry.resolve(BindingKey.of(StepEventFactory.class), AnnotationValues.empty());
		object.contentRepository = currentRegistry.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty());
	}

}
