/*
 * Declares the title and choices properties of ChoiceDialogViewBase with their binding names,
 * accessor names and types, and passes them to ValidatedField as one unmodifiable list.
 */
package app.dialog2;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChoiceDialogDescriptor extends ValidatedField<ChoiceDialogViewBase> {
    public static final Property2<TextItem> titleProperty = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
    /**
     * The raw List.class is given because Java has no parameterised class literal such as
     * List<ButtonModel>.class.
     */
    public static final Property2<List<ButtonModel>> choicesProperty = new Property2<>("choices", "getChoices", "setChoices", List.class);

    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            titleProperty, choicesProperty
    ));

    public ChoiceDialogDescriptor(ChoiceDialogViewBase validatedElement, boolean willValidate, boolean cached) {
        super(validatedElement, willValidate, cached, properties);
    }
}
