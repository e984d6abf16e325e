/*
 * Provider returning a new RadioChoiceItem on each get(), empty until setArguments configures it.
 */
package app.question;

import app.provider.DependentProvider;

/**
 * Provides new {@link RadioChoiceItem} instances.
 */
public final class RadioChoiceItemFactory extends DependentProvider<RadioChoiceItem> {
    @Override
    public RadioChoiceItem get() {
        return new RadioChoiceItem();
    }
}
