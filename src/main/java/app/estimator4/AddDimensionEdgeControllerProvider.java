package app.estimator4;

import annotation.AnnotationValues;
import app.di.Key;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.settings.SettingsService;
import viewmodel2.ViewModelFactory;

/**
 * Each get() builds a new controller, resolving all three dependencies from the injector with
 * default annotation values.
 */
public final class AddDimensionEdgeControllerProvider extends DependentProvider<AddDimensionEdgeController> {
	@Override
	public AddDimensionEdgeController get() {
		return new AddDimensionEdgeController(injector.get(Key.key(ViewModelFactory.class), AnnotationValues.defaultValues()),
											  injector.get(Key.key(SettingsService.class), AnnotationValues.defaultValues()),
											  injector.get(Key.key(Localizer.class), AnnotationValues.defaultValues())
		);
	}
}
