/*
 * Declares the property keys under which BaseProductItem stores each field, each pairing a
 * property name with getter and setter method names and a value class, and gathers them in
 * allProperties for the ValidatedField base.
 */
package productsearch;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.icon.IconModel;
import app.property.Property2;
import app.text2.TextItem;
import app.ui3.IconItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductItemProperties extends ValidatedField<BaseProductItem> {

public static final Property2<TextItem> nameProperty = new Property2<>("name","getName", "setName", TextItem.class);

public static final Property2<TextItem> infoProperty = new Property2<>("info","getInfo", "setInfo", TextItem.class);

public static final Property2<TextItem> skuProperty = new Property2<>("sku","getSku", "setSku", TextItem.class);

public static final Property2<IconItem> imageProperty = new Property2<>("image","getImage", "setImage", IconItem.class);

public static final Property2<TapAction> tapActionProperty = new Property2<>("tapAction","getTapAction", "setTapAction", TapAction.class);

public static final Property2<IconModel> selectionIconProperty = new Property2<>("selectionIcon","getSelectionIcon", "setSelectionIcon", IconModel.class);

/**
 * The getter name is isSelected rather than getIsSelected, matching the Boolean accessor in
 * ProductItemModel.
 */
public static final Property2<Boolean> isSelectedProperty = new Property2<>("isSelected","isSelected", "setIsSelected", Boolean.class);

/**
 * Wrapped as unmodifiable so the shared static list cannot be changed through this reference; its
 * order is the declaration order above.
 */
public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(nameProperty,infoProperty,skuProperty,imageProperty,tapActionProperty,selectionIconProperty,isSelectedProperty));

/**
 * Passes the two duplicate flags and the full key list through to ValidatedField unchanged.
 */
public ProductItemProperties(BaseProductItem validated, boolean filterDuplicate, boolean discardDuplicate){
    super(validated, filterDuplicate, discardDuplicate, allProperties);
}
}
