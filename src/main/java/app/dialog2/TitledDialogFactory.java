package app.dialog2;

import annotation.AnnotationValues;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import inject.TypeKey;

public final class TitledDialogFactory extends DependentProvider<TitledDialog> {

    @Override
    public TitledDialog get() {
        // Each call builds a new TitledDialog with a Localizer from the injector.
        return new TitledDialog(injector.getInstance(TypeKey.of(Localizer.class), AnnotationValues.empty()));
    }
}
