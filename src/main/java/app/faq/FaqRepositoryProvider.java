/*
 * Each get() builds a new FaqRepository with the provider's injector.
 */
package app.faq;

import app.provider.DependentProvider;

public final class FaqRepositoryProvider extends DependentProvider<FaqRepository> {
    @Override
    public FaqRepository get() {
        return new FaqRepository(injector);
    }
}
