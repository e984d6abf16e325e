/*
 * Creates a LoadingMessage on each get, resolving its Localizer from the injector by class with no
 * annotation qualifiers.
 */
package app.dialog2;

import annotation.AnnotationValues;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.inject.BindingKey;

public final class LoadingMessageFactory extends DependentProvider<LoadingMessage> {

    @Override
    public LoadingMessage get() {
        return new LoadingMessage(injector.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty()));
    }
}
