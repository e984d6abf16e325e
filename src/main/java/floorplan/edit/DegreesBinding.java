/*
 * Declares the property keys for the rotation controls, a slider range, a degrees label and the
 * hidden flag, and passes them as one list to ValidatedField for a DegreesControlsBase.
 */
package floorplan.edit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;

import app.property.Property2;

import app.text2.TextItem;

import slider.ValueRange;

public class DegreesBinding extends ValidatedField<DegreesControlsBase> {
    public static final Property2<ValueRange> sliderProperty = new Property2<>("slider", "getSlider", "setSlider", ValueRange.class);
    public static final Property2<TextItem> degreesLabelProperty = new Property2<>("degreesLabel", "getDegreesLabel", "setDegreesLabel", TextItem.class);
    public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Fixed-size, read-only list; its order is the order ValidatedField receives the keys.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(new Property2[]{
        sliderProperty,
        degreesLabelProperty,
        isHiddenProperty
    }));

    public DegreesBinding(DegreesControlsBase degreesControlsBase, boolean invalid, boolean isAndroid) {
        super(degreesControlsBase, invalid, isAndroid, properties);
    }
}
