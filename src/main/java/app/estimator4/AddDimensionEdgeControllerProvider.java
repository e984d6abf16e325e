/*
 * Creates a new AddDimensionEdgeController on each get call. It resolves the view model factory,
 * settings service and localizer from the injector by class key, with empty annotation values, in
 * the order the controller constructor takes them.
 */
package app.estimator4;

import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.settings.SettingsService;
import viewmodel2.ViewModelFactory;

public final class AddDimensionEdgeControllerProvider extends DependentProvider<AddDimensionEdgeController> {
	@Override
	public AddDimensionEdgeController get() {
		return new AddDimensionEdgeController(injector.resolve(BindingKey.of(ViewModelFactory.class), AnnotationValues.empty()),
											  injector.resolve(BindingKey.of(SettingsService.class), AnnotationValues.empty()),
											  injector.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty())
		);
	}
}
