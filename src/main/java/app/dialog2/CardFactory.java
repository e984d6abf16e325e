/*
 * Builds a new Card on each get call, resolving its Localizer from the injector with no annotation
 * qualifiers.
 */
package app.dialog2;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class CardFactory extends DependentProvider<Card> {
    @Override
    public Card get() {
        return new Card(this.injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
    }
}
