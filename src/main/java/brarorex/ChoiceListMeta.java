/*
 * Declares the typed Property keys of a choice list (title, tooltip, choices, hidden flag) and
 * passes them, as one unmodifiable list, with the model to ValidatedField.
 */
package brarorex;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property;
import app.text2.TextItem;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChoiceListMeta extends ValidatedField<ChoiceListModelImpl> {

	public static final Property<TextItem> titleProperty = 
			new Property<TextItem>("title", "getTitle", "setTitle", TextItem.class);
	
	public static final Property<ButtonModel> tooltipProperty = 
			new Property<ButtonModel>("tooltip", "getTooltip", "setTooltip", ButtonModel.class);
	
	/**
	 * A class literal cannot carry a type argument, so the raw List.class stands in for
	 * List<ChoiceItem> and records only List, not its element type.
	 */
	public static final Property<List<ChoiceItem>> choicesProperty = 
			new Property<List<ChoiceItem>>("choices", "getChoices", "setChoices", List.class);
	
	public static final Property<Boolean> hiddenProperty = 
			new Property<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
	
	public static final List<? extends Property<?>> allProperties = 
			Collections.unmodifiableList(Arrays.asList(titleProperty, tooltipProperty,
					choicesProperty, hiddenProperty));

	public ChoiceListMeta(ChoiceListModelImpl model, boolean isCopy, boolean importDefaults) {
		super(model, isCopy, importDefaults, allProperties);
	}
}
