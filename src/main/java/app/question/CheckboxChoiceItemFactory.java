/*
 * Provider that builds a fresh CheckboxChoiceItem on every get(); setArguments fills it later.
 */
package app.question;

import app.provider.DependentProvider;

/**
 * Provides new {@link CheckboxChoiceItem} instances.
 */
public final class CheckboxChoiceItemFactory extends DependentProvider<CheckboxChoiceItem> {
    @Override
    public CheckboxChoiceItem get() {
        return new CheckboxChoiceItem();
    }
}
