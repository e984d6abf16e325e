/*
 * Property keys for DimensionsViewModel, each pairing a property name with its getter and setter
 * names and value type; allProperties lists all nine for the ValidatedField superclass.
 */
package app.editplan;

import app.binding.ValidatedField;
import app.property.Property2;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.infotip.TextFieldContent;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DimensionsViewProperties extends ValidatedField<DimensionsViewModel> {
    
    public static final Property2<TextItem> widthInfoLabelProperty = new Property2<TextItem>(
            "widthInfoLabel", "getWidthInfoLabel", "setWidthInfoLabel", TextItem.class);
    
    public static final Property2<IconModel> widthIconProperty = new Property2<IconModel>(
            "widthIcon", "getWidthIcon", "setWidthIcon", IconModel.class);
    
    /**
     * The width and length text fields hold TextFieldContent, which combines the text field and
     * its unit label.
     */
    public static final Property2<TextFieldContent> widthUnitTextFieldProperty = new Property2<TextFieldContent>(
            "widthMeasurementUnitTextField", "getWidthMeasurementUnitTextField",
            "setWidthMeasurementUnitTextField", TextFieldContent.class);
    
    /**
     * The swap and add buttons are ButtonModel values whose actions the presenter supplies.
     */
    public static final Property2<ButtonModel> swapMeasurementsButtonProperty = new Property2<ButtonModel>(
            "swapMeasurementsButton", "getSwapMeasurementsButton", "setSwapMeasurementsButton",
            ButtonModel.class);
    
    public static final Property2<TextItem> lengthInfoLabelProperty = new Property2<TextItem>(
            "lengthInfoLabel", "getLengthInfoLabel", "setLengthInfoLabel", TextItem.class);
    
    public static final Property2<IconModel> lengthIconProperty = new Property2<IconModel>(
            "lengthIcon", "getLengthIcon", "setLengthIcon", IconModel.class);
    
    public static final Property2<TextFieldContent> lengthUnitTextFieldProperty = new Property2<TextFieldContent>(
            "lengthMeasurementUnitTextField", "getLengthMeasurementUnitTextField",
            "setLengthMeasurementUnitTextField", TextFieldContent.class);
    
    public static final Property2<ButtonModel> addObjectButtonProperty = new Property2<ButtonModel>(
            "addObjectButton", "getAddObjectButton", "setAddObjectButton", ButtonModel.class);
    
    /**
     * The getter name isHidden matches the Hidable accessor the model overrides, not getIsHidden.
     */
    public static final Property2<Boolean> isHiddenProperty = new Property2<Boolean>("isHidden",
            "isHidden", "setIsHidden", Boolean.class);
    
    /**
     * Unmodifiable list in declaration order. The constructor passes it to ValidatedField, so a
     * new key must also go here to be in the set the superclass receives.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays
            .asList(DimensionsViewProperties.widthInfoLabelProperty,
                    DimensionsViewProperties.widthIconProperty,
                    DimensionsViewProperties.widthUnitTextFieldProperty,
                    DimensionsViewProperties.swapMeasurementsButtonProperty,
                    DimensionsViewProperties.lengthInfoLabelProperty,
                    DimensionsViewProperties.lengthIconProperty,
                    DimensionsViewProperties.lengthUnitTextFieldProperty,
                    DimensionsViewProperties.addObjectButtonProperty,
                    DimensionsViewProperties.isHiddenProperty));
    
    /**
     * isMultiStep and isValidated are passed to the superclass unchanged.
     */
    public DimensionsViewProperties(DimensionsViewModel model, boolean isMultiStep,
                                    boolean isValidated) {
        super(model, isMultiStep, isValidated, DimensionsViewProperties.allProperties);
    }
}
