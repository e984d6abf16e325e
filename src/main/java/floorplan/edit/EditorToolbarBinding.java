/*
 * Declares the property keys for the editor's toolbar and its FloorPlanViewModel, and hands them
 * as one list to ValidatedField for an AbstractEditorView; unlike the other bindings here, it has
 * no hidden-flag key.
 */
package floorplan.edit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;

import app.property.Property2;

import app.content.ToolbarModel;

public class EditorToolbarBinding extends ValidatedField<AbstractEditorView> {
    public static final Property2<ToolbarModel> toolbarProperty = new Property2<>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    public static final Property2<FloorPlanViewModel> editFloorPlanViewModelProperty = new Property2<>("editFloorPlanViewModel", "getEditFloorPlanViewModel", "setEditFloorPlanViewModel", FloorPlanViewModel.class);
    /**
     * Fixed-size, read-only list in the order ValidatedField receives the keys.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(new Property2[]{
        toolbarProperty,
        editFloorPlanViewModelProperty
    }));

    public EditorToolbarBinding(AbstractEditorView abstractEditorView, boolean invalid, boolean isAndroid) {
        super(abstractEditorView, invalid, isAndroid, properties);
    }
}
