/*
 * Declares the six bindable properties of AbstractAddObjectModel: the object type's image and
 * name, the specification item list, the size-adjustment model, the toolbar and the description.
 * Each Property2 carries the property name, getter and setter names, and value class. These
 * constants are the lookup keys for the model's properties, so each string must match its
 * accessor's name.
 */
package app.editplan;

import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.icon.IconModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ObjectSpecificationProperties extends ValidatedField<AbstractAddObjectModel> {
    public static final Property2<IconModel> objectTypeImageView = new Property2<>("objectTypeImageView", "getObjectTypeImageView", "setObjectTypeImageView", IconModel.class);
    public static final Property2<TextItem> objectTypeName = new Property2<>("objectTypeName", "getObjectTypeName", "setObjectTypeName", TextItem.class);
    /**
     * Uses the raw List class, since a class literal cannot express the ActionItemView element
     * type.
     */
    public static final Property2<List<ActionItemView>> specificationItems = new Property2<>("specificationItems", "getSpecificationItems", "setSpecificationItems", List.class);
    public static final Property2<DimensionsView> sizeAdjustmentViewModel = new Property2<>("sizeAdjustmentViewModel", "getSizeAdjustmentViewModel", "setSizeAdjustmentViewModel", DimensionsView.class);
    public static final Property2<ToolbarModel> toolbar = new Property2<>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property2<TextItem> description = new Property2<>("description", "getDescription", "setDescription", TextItem.class);
    
    /**
     * Fixes the order in which the six properties reach ValidatedField; the list cannot be
     * modified.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(objectTypeImageView, objectTypeName, specificationItems, sizeAdjustmentViewModel, toolbar, description));

    public ObjectSpecificationProperties(AbstractAddObjectModel value, boolean validationInProcess, boolean isValid) {
        super(value, validationInProcess, isValid, properties);
    }
}
