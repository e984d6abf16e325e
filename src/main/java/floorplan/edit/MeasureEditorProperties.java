/*
 * Declares the bindable properties of the object size control view model as static descriptors and
 * passes their full list to ValidatedField. Each descriptor pairs a property name with getter and
 * setter method names and a value class. The static block assigns every descriptor before it
 * builds the unmodifiable list that refers to them. Each constructor call hands that same shared
 * list to the superclass along with its two flags.
 */
package floorplan.edit;

import app.binding.ValidatedField;
import app.infotip.TextFieldContent;
import app.text2.TextItem;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.button.ButtonModel;
import app.icon.IconModel;

/**
 * Typed to ObjectSizeControlViewModelImpl, the class that MeasurementEditor extends.
 */
public class MeasureEditorProperties extends ValidatedField<ObjectSizeControlViewModelImpl> {

    /**
     * Unmodifiable and shared by all instances. Its order follows the static block, not the order
     * of the field declarations.
     */
    public static final List<? extends Property2> properties;

    /**
     * Its name and getter both use the is-prefixed form "isHidden", unlike the other descriptors,
     * whose getters add a get prefix to the property name.
     */
    public static final Property2<Boolean> hidden;

    public static final Property2<IconModel> lengthIcon;

    public static final Property2<TextItem> lengthInfoLabel;

    public static final Property2<TextFieldContent> lengthAdjustmentValue;

    public static final Property2<TextFieldContent> lengthValue;

    public static final Property2<ButtonModel> lockRatioToggle;

    public static final Property2<IconModel> widthIcon;

    public static final Property2<TextItem> widthInfoLabel;

    public static final Property2<TextFieldContent> widthAdjustmentValue;

    public static final Property2<TextFieldContent> widthValue;

    /**
     * Both flags pass through unchanged; ValidatedField decides what they do.
     */
    public MeasureEditorProperties(final ObjectSizeControlViewModelImpl viewModel, boolean forInitialization, boolean filterByExclusions) {
        super( viewModel, forInitialization, filterByExclusions, MeasureEditorProperties.properties);
    }

    static {
        widthValue = new Property2<>("widthValue", "getWidthValue", "setWidthValue", TextFieldContent.class);
        widthAdjustmentValue = new Property2<>("widthAdjustmentValue", "getWidthAdjustmentValue", "setWidthAdjustmentValue", TextFieldContent.class);
        lengthValue = new Property2<>("lengthValue", "getLengthValue", "setLengthValue", TextFieldContent.class);
        lengthAdjustmentValue = new Property2<>("lengthAdjustmentValue", "getLengthAdjustmentValue", "setLengthAdjustmentValue", TextFieldContent.class);
        lockRatioToggle = new Property2<>("lockRatioToggle", "getLockRatioToggle", "setLockRatioToggle", ButtonModel.class);
        widthInfoLabel = new Property2<>("widthInfoLabel", "getWidthInfoLabel", "setWidthInfoLabel", TextItem.class);
        widthIcon = new Property2<>("widthIcon", "getWidthIcon", "setWidthIcon", IconModel.class);
        lengthInfoLabel = new Property2<>("lengthInfoLabel", "getLengthInfoLabel", "setLengthInfoLabel", TextItem.class);
        lengthIcon = new Property2<>("lengthIcon", "getLengthIcon", "setLengthIcon", IconModel.class);
        hidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
        // Built last so that every descriptor it lists is already assigned when the list is
        // created.
        properties = Collections.unmodifiableList(Arrays.asList(MeasureEditorProperties.widthValue, MeasureEditorProperties.widthAdjustmentValue, MeasureEditorProperties.lengthValue, MeasureEditorProperties.lengthAdjustmentValue, MeasureEditorProperties.lockRatioToggle, MeasureEditorProperties.widthInfoLabel, MeasureEditorProperties.widthIcon, MeasureEditorProperties.lengthInfoLabel, MeasureEditorProperties.lengthIcon, MeasureEditorProperties.hidden));
    }
}
