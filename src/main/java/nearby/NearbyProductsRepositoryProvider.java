/*
 * Builds a new NearbyProductsRepository on each get call. It resolves the plan repository,
 * location provider, permission manager and distance calculator from the injector with no
 * annotation qualifiers, and passes them in the order the repository constructor expects.
 */
package nearby;

import annotation.AnnotationValues;

import app.di2.Injector;

import app.provider.DependentProvider;

import app.view2.PlanRepository;

import platform.DistanceCalculator;
import platform.LocationProvider;
import platform.PermissionManager;

public final class NearbyProductsRepositoryProvider extends DependentProvider<NearbyProductsRepository> {

    @Override
    public NearbyProductsRepository get() {
        return new NearbyProductsRepository(
            injector.resolve(Injector.keyOf(PlanRepository.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(LocationProvider.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(PermissionManager.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(DistanceCalculator.class), AnnotationValues.empty()));
    }
}
