package rank.weight;

import platform.DistanceCalculator;

import annotation.AnnotationValues;

import app.provider.DependentProvider;

import keys.TypeKeys;

/**
 * Builds a new weighter on every call, with a DistanceCalculator resolved with no annotation
 * values.
 */
public final class DefaultWeighterProvider extends DependentProvider<DefaultWeighter> {
	@Override
	public DefaultWeighter get() {
		return new DefaultWeighter(injector.resolve(TypeKeys.keyOf(DistanceCalculator.class), AnnotationValues.empty()));
	}
}
