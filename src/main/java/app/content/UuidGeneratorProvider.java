/*
 * Provider that returns a new UuidGenerator instance on every get call.
 */
package app.content;

import app.provider.DependentProvider;

public final class UuidGeneratorProvider extends DependentProvider<UuidGenerator> {
    @Override
    public UuidGenerator get() {
        return new UuidGenerator();
    }
}
