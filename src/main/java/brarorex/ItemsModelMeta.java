/*
 * Declares the items and hidden-flag Property keys for ItemsModelImpl and passes them, in that
 * order and as an unmodifiable list, with the model to ValidatedField.
 */
package brarorex;

import app.binding.ValidatedField;
import app.property.Property;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ItemsModelMeta extends ValidatedField<ItemsModelImpl> {

	/**
	 * List.class is raw because a class literal cannot name List<QuestionViewModel>.
	 */
	public static final Property<List<QuestionViewModel>> itemsProperty = 
			new Property<List<QuestionViewModel>>("items", "getItems", "setItems", List.class);
	
	public static final Property<Boolean> hiddenProperty = 
			new Property<Boolean>("isHidden", "isHidden", "setHidden", Boolean.class);
	
	public static final List<? extends Property<?>> allProperties = 
			Collections.unmodifiableList(Arrays.asList(itemsProperty, hiddenProperty));

	public ItemsModelMeta(ItemsModelImpl model, boolean isCopy, boolean importDefaults) {
		super(model, isCopy, importDefaults, allProperties);
	}
}
