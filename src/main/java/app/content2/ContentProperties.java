/*
 * Declares the two bindable content properties, each with its name, getter and setter names and
 * value type, and hands them to ValidatedField for a given view model.
 */
package app.content2;

import app.binding.ValidatedField;

import app.content.ToolbarModel;

import app.property.Property;

import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ContentProperties extends ValidatedField<AbstractContentViewModel> {
    public static final Property<ToolbarModel> TOOLBAR = new Property<>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property<TextItem> TEXT = new Property<>("text", "getText", "setText", TextItem.class);
    /**
     * Read-only list in the order toolbar then text; every ContentProperties passes it to the
     * superclass.
     */
    public static final List<? extends Property> PROPERTIES = Collections.unmodifiableList(Arrays.asList(new Property[]{TOOLBAR, TEXT}));

    public ContentProperties(AbstractContentViewModel viewModel, boolean disabled, boolean resetOnDetach) {
        super(viewModel, disabled, resetOnDetach, PROPERTIES);
    }
}
