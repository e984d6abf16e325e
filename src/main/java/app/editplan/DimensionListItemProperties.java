/*
 * Property keys for DimensionListItem, each pairing a property name with getter and setter names
 * and a value type; allProperties gathers all five for the ValidatedField superclass.
 */
package app.editplan;

import app.binding.ValidatedField;
import app.property.Property2;
import app.icon.IconModel;
import app.action.TapAction;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DimensionListItemProperties extends ValidatedField<DimensionListItem> {
    
    public static final Property2<TextItem> nameProperty = new Property2<TextItem>("name", "getName",
            "setName", TextItem.class);
    
    public static final Property2<TextItem> infoProperty = new Property2<TextItem>("info", "getInfo",
            "setInfo", TextItem.class);
    
    /**
     * The key name selectionMarkImageView differs from the item getter getIcon that reads it.
     */
    public static final Property2<IconModel> selectionMarkProperty = new Property2<IconModel>(
            "selectionMarkImageView", "getSelectionMarkImageView", "setSelectionMarkImageView",
            IconModel.class);
    
    public static final Property2<TapAction> tapProperty = new Property2<TapAction>("tap", "getTap",
            "setTap", TapAction.class);
    
    /**
     * The getter name is isHidden, in boolean accessor style, not getIsHidden.
     */
    public static final Property2<Boolean> isHiddenProperty = new Property2<Boolean>("isHidden",
            "isHidden", "setIsHidden", Boolean.class);
    
    /**
     * Unmodifiable. The constructor passes it to ValidatedField, so a key left out of it is not in
     * the set the superclass receives.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(
            Arrays.asList(DimensionListItemProperties.nameProperty,
                    DimensionListItemProperties.infoProperty,
                    DimensionListItemProperties.selectionMarkProperty,
                    DimensionListItemProperties.tapProperty,
                    DimensionListItemProperties.isHiddenProperty));
    
    public DimensionListItemProperties(DimensionListItem model, boolean isMultiStep,
                                       boolean isValidated) {
        super(model, isMultiStep, isValidated, DimensionListItemProperties.allProperties);
    }
}
