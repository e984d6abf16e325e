/*
 * Supplies a new DefaultWeighter on each get, built with the DistanceCalculator that the injector
 * resolves without annotation qualifiers.
 */
package rank.weight;

import platform.DistanceCalculator;

import annotation.AnnotationValues;

import app.provider.DependentProvider;

import app.di2.Injector;

public final class DefaultWeighterProvider extends DependentProvider<DefaultWeighter> {
	@Override
	public DefaultWeighter get() {
		return new DefaultWeighter(injector.resolve(Injector.keyOf(DistanceCalculator.class), AnnotationValues.empty()));
	}
}
