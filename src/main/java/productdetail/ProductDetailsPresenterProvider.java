/*
 * Creates a new ProductDetailsPresenter on each get, resolving the localizer and FaqRepository
 * from the injector by class with empty annotation values, in constructor order.
 */
package productdetail;

import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.faq.FaqRepository;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class ProductDetailsPresenterProvider extends DependentProvider<ProductDetailsPresenter> {
	@Override
	public ProductDetailsPresenter get() {
		return new ProductDetailsPresenter(injector.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty()),
										   injector.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty())
		);
	}
}
