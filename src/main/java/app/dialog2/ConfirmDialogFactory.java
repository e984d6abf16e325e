/*
 * Returns a new ConfirmDialog on each get, with its Localizer resolved from the injector and no
 * annotation qualifiers.
 */
package app.dialog2;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class ConfirmDialogFactory extends DependentProvider<ConfirmDialog> {
    @Override
    public ConfirmDialog get() {
        return new ConfirmDialog(this.injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
    }
}
