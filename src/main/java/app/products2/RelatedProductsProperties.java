/*
 * Declares the keys a RelatedProductsModel stores, with property, getter and setter names and
 * value type. It passes the full list to ValidatedField for a given model.
 */
package app.products2;

import app.binding.ValidatedField;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RelatedProductsProperties extends ValidatedField<RelatedProductsModel> {

	/**
	 * The type token is the raw List.class, because a class literal cannot express
	 * List<ProductItem>; the element type is not carried by the token.
	 */
	public static final Property2<List<ProductItem>> relatedProducts = new Property2<List<ProductItem>>("relatedProducts", "getRelatedProducts", "setRelatedProducts", List.class);
	public static final Property2<TextItem> sectionTitle = new Property2<TextItem>("sectionTitle", "getSectionTitle", "setSectionTitle", TextItem.class);
	public static final Property2<Boolean> isHidden = new Property2<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

	/**
	 * Every key declared above has to appear in this unmodifiable list for ValidatedField to
	 * receive it.
	 */
	public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(RelatedProductsProperties.relatedProducts, RelatedProductsProperties.sectionTitle, RelatedProductsProperties.isHidden));

	public RelatedProductsProperties(RelatedProductsModel model, boolean initialize, boolean required) {
		super(model, initialize, required, properties);
	}

}
