/*
 * Returns a new ChoiceDialog on each get call.
 */
package app.dialog2;

import app.provider.DependentProvider;

public final class ChoiceDialogFactory extends DependentProvider<ChoiceDialog> {
    @Override
    public ChoiceDialog get() {
        return new ChoiceDialog();
    }
}
