package app.cards;

import app.di2.Injector;
import annotation.AnnotationValues;
import app.preferences.RelativeDateFormatter;
import app.provider.DependentProvider;

public final class ListItemProvider extends DependentProvider<ListItemImpl> {
    /**
     * Each call builds a new row with a RelativeDateFormatter obtained from the injector.
     */
    @Override
    public ListItemImpl get() {
        return new ListItemImpl(
                injector.resolve(Injector.keyOf(RelativeDateFormatter.class), AnnotationValues.empty())
        );
    }
}
