/*
 * Creates a TitledDialog on each get, resolving its Localizer from the injector by class without
 * annotation qualifiers.
 */
package app.dialog2;

import annotation.AnnotationValues;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.inject.BindingKey;

public final class TitledDialogFactory extends DependentProvider<TitledDialog> {

    @Override
    public TitledDialog get() {
        return new TitledDialog(injector.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty()));
    }
}
