/*
 * Creates a new TitleBar on each get. It needs no injected dependencies.
 */
package app.dialog2;

import app.provider.DependentProvider;

public final class TitleBarFactory extends DependentProvider<TitleBar> {
    @Override
    public TitleBar get() {
        return new TitleBar();
    }
}
