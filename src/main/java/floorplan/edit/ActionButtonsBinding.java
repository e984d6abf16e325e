/*
 * Declares the typed property keys for the action-button model, each pairing a property name with
 * getter and setter names and a value type, and hands the full key list to ValidatedField for a
 * given ActionButtonsBase.
 */
package floorplan.edit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;

import app.button.ButtonModel;

import app.property.Property2;

public class ActionButtonsBinding extends ValidatedField<ActionButtonsBase> {
    public static final Property2<ButtonModel> actionButton1Property = new Property2<>("actionButton1", "getActionButton1", "setActionButton1", ButtonModel.class);
    public static final Property2<ButtonModel> actionButton2Property = new Property2<>("actionButton2", "getActionButton2", "setActionButton2", ButtonModel.class);
    public static final Property2<ButtonModel> actionButton3Property = new Property2<>("actionButton3", "getActionButton3", "setActionButton3", ButtonModel.class);
    public static final Property2<ButtonModel> actionButton4Property = new Property2<>("actionButton4", "getActionButton4", "setActionButton4", ButtonModel.class);
    public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Read-only view over the five keys: Arrays.asList fixes its size and unmodifiableList rejects
     * writes, and this order is the order ValidatedField receives.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(new Property2[]{
        actionButton1Property,
        actionButton2Property,
        actionButton3Property,
        actionButton4Property,
        isHiddenProperty
    }));

    public ActionButtonsBinding(ActionButtonsBase actionButtonsBase, boolean invalid, boolean isAndroid) {
        super(actionButtonsBase, invalid, isAndroid, properties);
    }
}
