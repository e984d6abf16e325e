/*
 * Returns a new BasicDialog on each get call.
 */
package app.dialog2;

import app.provider.DependentProvider;

public final class BasicDialogFactory extends DependentProvider<BasicDialog> {
    @Override
    public BasicDialog get() {
        return new BasicDialog();
    }
}
