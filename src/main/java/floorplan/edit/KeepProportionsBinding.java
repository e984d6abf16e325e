/*
 * Declares the property keys for the resize panel: the measurement fields, the keep-proportions
 * icon, name, explanation and switch, and the hidden flag. The keys are handed as one list to
 * ValidatedField for a KeepProportionsControlsBase, whose getters and setters all go through them.
 */
package floorplan.edit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;

import app.property.Property2;

import app.icon.IconModel;

import app.text2.TextItem;

import app.toggle.Toggle;

import measurement.MeasureFields;

public class KeepProportionsBinding extends ValidatedField<KeepProportionsControlsBase> {
    /**
     * Each key pairs the property name with getter and setter names and the value type.
     */
    public static final Property2<MeasureFields> dimensionProperty = new Property2<>("dimension", "getDimension", "setDimension", MeasureFields.class);
    public static final Property2<TextItem> keepProportionsExplanationProperty = new Property2<>("keepProportionsExplanation", "getKeepProportionsExplanation", "setKeepProportionsExplanation", TextItem.class);
    public static final Property2<IconModel> keepProportionsImageProperty = new Property2<>("keepProportionsImage", "getKeepProportionsImage", "setKeepProportionsImage", IconModel.class);
    public static final Property2<TextItem> keepProportionsNameProperty = new Property2<>("keepProportionsName", "getKeepProportionsName", "setKeepProportionsName", TextItem.class);
    public static final Property2<Toggle> keepProportionsSwitchProperty = new Property2<>("keepProportionsSwitch", "getKeepProportionsSwitch", "setKeepProportionsSwitch", Toggle.class);
    public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Fixed-size, read-only list; its order differs from the declaration order above and is the
     * order ValidatedField receives.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(new Property2[]{
        dimensionProperty,
        keepProportionsImageProperty,
        keepProportionsNameProperty,
        keepProportionsExplanationProperty,
        keepProportionsSwitchProperty,
        isHiddenProperty
    }));

    public KeepProportionsBinding(KeepProportionsControlsBase keepProportionsControlsBase, boolean invalid, boolean isAndroid) {
        super(keepProportionsControlsBase, invalid, isAndroid, properties);
    }
}
