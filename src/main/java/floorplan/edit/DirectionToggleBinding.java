/*
 * Declares the property keys for the door-direction toggle, a DualButtonTitleView section and the
 * hidden flag, and hands them as one list to ValidatedField for a DirectionToggleControlsBase.
 */
package floorplan.edit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;

import app.property.Property2;

import app.ui3.DualButtonTitleView;

public class DirectionToggleBinding extends ValidatedField<DirectionToggleControlsBase> {
    public static final Property2<DualButtonTitleView> directionToggleSectionProperty = new Property2<>("directionToggleSection", "getDirectionToggleSection", "setDirectionToggleSection", DualButtonTitleView.class);
    public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Fixed-size, read-only list in the order ValidatedField receives the keys.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(new Property2[]{
        directionToggleSectionProperty,
        isHiddenProperty
    }));

    public DirectionToggleBinding(DirectionToggleControlsBase directionToggleControlsBase, boolean invalid, boolean isAndroid) {
        super(directionToggleControlsBase, invalid, isAndroid, properties);
    }
}
