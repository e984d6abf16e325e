/*
 * Declares the three bindable properties of ObjectCategoriesViewModel. Each Property2 carries the
 * property name, the getter and setter names, and the value class. The view model uses these same
 * constants as keys for its PropertyStore, so renaming a getter or setter means updating the
 * matching string here.
 */
package app.editplan;

import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ObjectCategoriesProperties extends ValidatedField<ObjectCategoriesViewModel> {
    /**
     * Registered with the raw List class because a class literal cannot carry the element type.
     */
    public static final Property2<List<ActionItemContract>> objectCategories = new Property2<>("objectCategories", "getObjectCategories", "setObjectCategories", List.class);
    public static final Property2<ToolbarModel> toolbar = new Property2<>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property2<TextItem> description = new Property2<>("description", "getDescription", "setDescription", TextItem.class);
    
    /**
     * Fixes the order in which the properties are handed to ValidatedField; the list cannot be
     * modified.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(objectCategories, toolbar, description));

    public ObjectCategoriesProperties(ObjectCategoriesViewModel value, boolean validationInProcess, boolean isValid) {
        super(value, validationInProcess, isValid, properties);
    }
}
