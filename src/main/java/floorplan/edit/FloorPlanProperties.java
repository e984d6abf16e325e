/*
 * Declares the typed keys under which the floor plan view model stores its values, and validates
 * that model through the ValidatedField base.
 */
package floorplan.edit;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import app.property.Property2;

public class FloorPlanProperties extends ValidatedField<AbstractFloorPlanViewModel> {
    /**
     * Each key carries the property name, the getter and setter method names and the value class.
     * AbstractFloorPlanViewModel uses these keys directly as store keys.
     */
    public static final Property2<ButtonModel> helpButton = new Property2<>("helpButton", "getHelpButton", "setHelpButton", ButtonModel.class); 
    public static final Property2<ActionButtonsView> mainEditTools = new Property2<>("mainEditTools", "getMainEditTools", "setMainEditTools", ActionButtonsView.class); 
    public static final Property2<DegreesControls> rotationControlViewModel = new Property2<>("rotationControlViewModel", "getRotationControlViewModel", "setRotationControlViewModel", DegreesControls.class); 
    public static final Property2<EditMode> editFloorPlanToolsState = new Property2<>("editFloorPlanToolsState", "getEditFloorPlanToolsState", "setEditFloorPlanToolsState", EditMode.class); 
    public static final Property2<ObjectSizeControlViewModel> objectSizeControlViewModel = new Property2<>("objectSizeControlViewModel", "getObjectSizeControlViewModel", "setObjectSizeControlViewModel", ObjectSizeControlViewModel.class); 
    public static final Property2<KeepProportionsControls> wallSizeControlViewModel = new Property2<>("wallSizeControlViewModel", "getWallSizeControlViewModel", "setWallSizeControlViewModel", KeepProportionsControls.class); 
    public static final Property2<DirectionToggleControls> doorDirectionControlViewModel = new Property2<>("doorDirectionControlViewModel", "getDoorDirectionControlViewModel", "setDoorDirectionControlViewModel", DirectionToggleControls.class); 
    /**
     * Its property name is isHidden rather than hidden, matching the accessor name instead of the
     * field.
     */
    public static final Property2<Boolean> hidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class); 
    /**
     * All eight keys, in a fixed order, in a list that rejects modification; this is the set
     * handed to the ValidatedField base.
     */
    public static final List<? extends Property2> all = Collections.unmodifiableList(Arrays.asList(helpButton, 
                    mainEditTools, 
                    rotationControlViewModel, 
                    editFloorPlanToolsState, 
                    objectSizeControlViewModel, 
                    wallSizeControlViewModel, 
                    doorDirectionControlViewModel, 
                             hidden));

    /**
     * The enabled and required flags are passed on unchanged, together with every key in all.
     */
    public FloorPlanProperties(AbstractFloorPlanViewModel data, boolean enabled, boolean required) {
        super(data, enabled, required, all);
    }
}
