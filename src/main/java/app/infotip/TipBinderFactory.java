/*
 * Creates a new TipBinder on each get call; it needs nothing from the injector.
 */
package app.infotip;

import app.provider.DependentProvider;

public final class TipBinderFactory extends DependentProvider<TipBinder> {

    @Override
    public TipBinder get() {
        return new TipBinder();
    }

}
