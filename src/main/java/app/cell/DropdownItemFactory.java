/*
 * Builds a new DropdownItem on every get, with its Localizer resolved from the inherited injector
 * using empty annotation values.
 */
package app.cell;

import annotation.AnnotationValues;

import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class DropdownItemFactory extends DependentProvider<DropdownItem> {

	public DropdownItem get () {
		return new DropdownItem(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
	}

}
