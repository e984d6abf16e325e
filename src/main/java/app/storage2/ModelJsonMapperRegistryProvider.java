/*
 * Supplies a new mapper registry on each call; the registry holds no fields or dependencies.
 */
package app.storage2;

import app.provider.DependentProvider;

public final class ModelJsonMapperRegistryProvider extends DependentProvider<ModelJsonMapperRegistry> {
    @Override
    public ModelJsonMapperRegistry get() {
        return new ModelJsonMapperRegistry();
    }
}
