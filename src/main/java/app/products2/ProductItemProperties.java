/*
 * Declares the keys a ProductItemModel stores, each with its property name, getter and setter
 * names, and value type. It passes the full list to ValidatedField for a given model.
 */
package app.products2;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.property.Property2;
import app.text2.TextItem;
import app.ui3.IconItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductItemProperties extends ValidatedField<ProductItemModel> {

	public static final Property2<TapAction> tapAction = new Property2<TapAction>("tapAction", "getTapAction", "setTapAction", TapAction.class);
	public static final Property2<IconItem> image = new Property2<IconItem>("image", "getImage", "setImage", IconItem.class);
	public static final Property2<TextItem> nameLabel = new Property2<TextItem>("nameLabel", "getNameLabel", "setNameLabel", TextItem.class);
	/**
	 * The getter name is "isHidden" rather than "getIsHidden", which matches the Boolean accessor
	 * on the model.
	 */
	public static final Property2<Boolean> isHidden = new Property2<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

	/**
	 * An unmodifiable list of all four keys that is handed to ValidatedField; a new key has to be
	 * declared above and added here too.
	 */
	public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(ProductItemProperties.tapAction, ProductItemProperties.image, ProductItemProperties.nameLabel, ProductItemProperties.isHidden));

	public ProductItemProperties(ProductItemModel model, boolean initialize, boolean required) {
		super(model, initialize, required, properties);
	}

}
