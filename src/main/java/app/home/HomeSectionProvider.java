/*
 * Builds a new HomeSectionView on every get, resolving its Localizer and FaqRepository through the
 * inherited injector with empty annotation options.
 */
package app.home;

import annotation.AnnotationValues;

import app.inject.BindingKey;
import app.localization2.Localizer;
import app.provider.DependentProvider;

import app.faq.FaqRepository;

public final class HomeSectionProvider extends DependentProvider<HomeSectionView> {

	@Override
	public HomeSectionView get() {
		return new HomeSectionView(injector.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty()), injector
				.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty()));
	}
}
