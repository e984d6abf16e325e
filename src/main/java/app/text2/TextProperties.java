/*
 * Declares the property keys for text items and an unmodifiable list of them that the constructor
 * hands to ValidatedField for the target item.
 */
package app.text2;

import app.binding.ValidatedField;

import app.property.Property2;

import app.color.ColorValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TextProperties extends ValidatedField<TextItemImpl> {

    /**
     * Each key takes a property name, a getter name, a setter name and a value type; the hidden
     * getter is named isHidden, not getIsHidden.
     */
    public static final Property2<Boolean> hiddenProperty = new Property2("isHidden", "isHidden", "setIsHidden", Boolean.class);

    public static final Property2<String> textProperty = new Property2("text", "getText", "setText", String.class);

    public static final Property2<ColorValue> textColorProperty = new Property2("textColor", "getTextColor", "setTextColor", ColorValue.class);

    /**
     * The list holds three keys in the order text, text colour, hidden, and it cannot be modified,
     * so callers cannot add or remove entries.
     */
    public static final List<? extends Property2> allProperties
            = Collections.unmodifiableList(Arrays.asList(textProperty, textColorProperty, hiddenProperty));


    /**
     * Both flags are passed to ValidatedField unchanged, together with the full key list.
     */
    public TextProperties(TextItemImpl target, boolean requireAll, boolean stateField) {
        super(target, requireAll, stateField, allProperties);
    }

}
