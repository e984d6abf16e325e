/*
 * Descriptors for the menu's three buttons and its hidden flag. RoomMeasurementMenuView uses the
 * same constants as keys in its property store, and the list goes to ValidatedField.
 */
package onboarding;

import app.binding.ValidatedField;
import app.property.Property2;
import app.button.ButtonModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MenuProperties extends ValidatedField<RoomMeasurementMenuView> {

    public static final List<? extends Property2> properties;
    public static final Property2<ButtonModel> measurementSystemButton;
    public static final Property2<ButtonModel> mainActionButton;
    public static final Property2<ButtonModel> undoButton;
    public static final Property2<Boolean> hidden;

    static {
        measurementSystemButton = new Property2<>("measurementSystemButton", "getMeasurementSystemButton", "setMeasurementSystemButton", ButtonModel.class);
        mainActionButton = new Property2<>("mainActionButton", "getMainActionButton", "setMainActionButton", ButtonModel.class);
        undoButton = new Property2<>("undoButton", "getUndoButton", "setUndoButton", ButtonModel.class);
        // RoomMeasurementMenuView.setHidden and isHidden write and read through this key.
        hidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
        // Assigned after the four descriptors so that none enters the list as null.
        properties = Collections.unmodifiableList(Arrays.asList(measurementSystemButton, mainActionButton, undoButton, hidden));
    }

    public MenuProperties(RoomMeasurementMenuView target, boolean ignoreOrder, boolean allowValueTransformation) {
        super(target, ignoreOrder, allowValueTransformation, properties);
    }
}
