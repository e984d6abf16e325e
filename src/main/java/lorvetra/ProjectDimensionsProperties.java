/*
 * Declares the three bindable properties of the dimensions screen and registers them, through
 * ValidatedField, against a ProjectDimensionsBase container.
 */
package lorvetra;

import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.form.TextFieldLabelView;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.property.Property2;

public class ProjectDimensionsProperties extends ValidatedField<ProjectDimensionsBase> {
    /**
     * Each Property2 takes a name, getter and setter names, and the value class. These keys are
     * what ProjectDimensionsBase reads and what its Editor writes in a transaction.
     */
    public static final Property2<ToolbarModel> TOOLBAR = new Property2("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property2<TextItem> HEADER = new Property2("header", "getHeader", "setHeader", TextItem.class);
    /**
     * Uses the raw List.class because generic types are erased at runtime.
     */
    public static final Property2<List<TextFieldLabelView>> ITEM_LIST = new Property2("itemList", "getItemList", "setItemList", List.class);
    /**
     * Fixed order: toolbar, header, item list. The list cannot be modified.
     */
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(new Property2[]{TOOLBAR, HEADER, ITEM_LIST}));

    /**
     * Passes the fixed PROPERTIES list to ValidatedField, so every instance covers the same three
     * properties; both flags are forwarded unchanged.
     */
    public ProjectDimensionsProperties(ProjectDimensionsBase container, boolean isOptional, boolean populateSupported) {
        super(container, isOptional, populateSupported, PROPERTIES);
    }
}
