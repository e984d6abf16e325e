/*
 * Declares the keys AbstractAreaContent stores its values under. Each key names the property, its
 * getter and setter names, and its value type. All of them are collected in a read-only list that
 * is handed to the ValidatedField base.
 */
package app.floorplan;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.heating.area.HeatingAreas;
import app.property.Property2;
import app.action.TapAction;
import app.text2.TextItem;

public class AreaProperties extends ValidatedField<AbstractAreaContent> {
    public static final Property2<HeatingAreas> areaHeader = new Property2<>("areaHeader", "getAreaHeader", "setAreaHeader", HeatingAreas.class);
    public static final Property2<AreaState> state = new Property2<>("state", "getState", "setState", AreaState.class);
    public static final Property2<TextItem> editDimensionsLabel = new Property2<>("editDimensionsLabel", "getEditDimensionsLabel", "setEditDimensionsLabel", TextItem.class);
    public static final Property2<TapAction> tapAction = new Property2<>("tapAction", "getTapAction", "setTapAction", TapAction.class);
    /**
     * Only keys in this list reach the ValidatedField base, so a key declared above must also be
     * added here.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(areaHeader,
            state,
            editDimensionsLabel,
            tapAction));

    public AreaProperties(AbstractAreaContent target, boolean propagateDown, boolean propagateUp) {
        super(target, propagateDown, propagateUp, allProperties);
    }
}
