/*
 * Declares the photos-section property keys, each with its binding name, getter and setter names
 * and value type. It passes them as a fixed, ordered, unmodifiable list to ValidatedField for the
 * section model.
 */
package app.roomdetails.photos;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property2;
import app.form.TextImageView;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PhotosSectionProperties extends ValidatedField<PhotosSectionImpl> {
	public static final Property2<TextItem> title = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
	public static final Property2<TextImageView> photoCount = new Property2<>("photoCount", "getPhotoCount", "setPhotoCount", TextImageView.class);
	public static final Property2<ButtonModel> addButton = new Property2<>("addButton", "getAddButton", "setAddButton", ButtonModel.class);
	public static final Property2<ButtonModel> viewAllButton = new Property2<>("viewAllButton", "getViewAllButton", "setViewAllButton", ButtonModel.class);
	public static final Property2<PhotoSourceOptions> emptyView = new Property2<>("emptyView", "getEmptyView", "setEmptyView", PhotoSourceOptions.class);
	/**
	 * Uses the raw List.class because a Java class literal cannot carry the PhotoItem type
	 * argument.
	 */
	public static final Property2<List<PhotoItem>> items = new Property2<>("items", "getItems", "setItems", List.class);
	/**
	 * Keyed as isHidden, like the hidden keys of the item and empty-view properties.
	 */
	public static final Property2<Boolean> hiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
	public static final List<? extends Property2> properties;

	static {
		// The static block runs after the field initializers above, so every key already exists
		// when the list is built.
		properties = Collections.unmodifiableList(Arrays.asList(new Property2[] {
			title,
			photoCount,
			addButton,
			viewAllButton,
			emptyView,
			items,
			hiddenProperty,
		}));
	}

	public PhotosSectionProperties(PhotosSectionImpl dataClass, boolean forUpdate, boolean optionalStaticProperties) {
		super(dataClass, forUpdate, optionalStaticProperties, properties);
	}
}
