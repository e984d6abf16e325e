/*
 * Declares one typed Property key per choice-item field, each naming the property, its getter and
 * setter and its value class. The keys are gathered into an unmodifiable list that is handed to
 * ValidatedField with the model. AbstractChoiceItem reads and writes its store with these same
 * static instances, so the key object itself identifies the field.
 */
package brarorex;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property;
import app.text2.TextItem;
import app.ui3.IconItem;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChoiceItemMeta extends ValidatedField<AbstractChoiceItem> {

	public static final Property<IconItem> imageProperty = 
			new Property<IconItem>("image", "getImage", "setImage", IconItem.class);
	
	public static final Property<TextItem> titleProperty = 
			new Property<TextItem>("title", "getTitle", "setTitle", TextItem.class);
	
	public static final Property<TextItem> recommendedLabelProperty = 
			new Property<TextItem>("recommendedLabel", "getRecommendedLabel", "setRecommendedLabel", TextItem.class);
	
	public static final Property<TapAction> tapActionProperty = 
			new Property<TapAction>("tapAction", "getTapAction", "setTapAction", TapAction.class);
	
	public static final Property<Boolean> selectedProperty = 
			new Property<Boolean>("isSelected", "isSelected", "setIsSelected", Boolean.class);
	
	public static final Property<ButtonModel> tooltipProperty = 
			new Property<ButtonModel>("tooltip", "getTooltip", "setTooltip", ButtonModel.class);
	
	/**
	 * Fixed order of the six keys as passed to ValidatedField; the unmodifiable wrapper rejects
	 * any add, remove or set.
	 */
	public static final List<? extends Property<?>> allProperties = 
			Collections.unmodifiableList(Arrays.asList(imageProperty, titleProperty,
					recommendedLabelProperty, tapActionProperty, selectedProperty,
					tooltipProperty));

	public ChoiceItemMeta(AbstractChoiceItem model, boolean isCopy, boolean importDefaults) {
		super(model, isCopy, importDefaults, allProperties);
	}
}
