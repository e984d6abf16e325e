/*
 * Declares the three bindable properties of BasicDialogViewBase, each with its binding name,
 * getter and setter names and value type, and hands them to ValidatedField in the order title,
 * text, close button.
 */
package app.dialog2;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BasicDialogDescriptor extends ValidatedField<BasicDialogViewBase> {
    public static final Property2<TextItem> titleProperty = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property2<TextItem> textProperty = new Property2<>("text", "getText", "setText", TextItem.class);
    public static final Property2<ButtonModel> closeButtonProperty = new Property2<>("closeButton", "getCloseButton", "setCloseButton", ButtonModel.class);

    /**
     * BasicDialogViewBase reads and writes its store through these same static key objects, so the
     * list and the view's accessors stay in step.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            titleProperty, textProperty, closeButtonProperty
    ));

    public BasicDialogDescriptor(BasicDialogViewBase validatedElement, boolean willValidate, boolean cached) {
        super(validatedElement, willValidate, cached, properties);
    }
}
