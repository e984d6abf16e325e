/*
 * Declares the three property keys for SearchResultsModel, each with a property name, accessor
 * method names and value class, and lists them in allProperties for the ValidatedField base.
 */
package productsearch;

import app.binding.ValidatedField;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchResultsProperties extends ValidatedField<SearchResultsModel> {

public static final Property2<TextItem> headerLabelProperty = new Property2<>("headerLabel","getHeaderLabel", "setHeaderLabel", TextItem.class);

/**
 * The value class is the raw List, since a generic element type cannot be given in a class
 * literal.
 */
public static final Property2<List<ProductItemModel>> itemListProperty = new Property2<>("itemList","getItemList", "setItemList", List.class);

public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden","isHidden", "setIsHidden", Boolean.class);

public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(headerLabelProperty,itemListProperty,isHiddenProperty));

public SearchResultsProperties(SearchResultsModel validated, boolean filterDuplicate, boolean discardDuplicate){
    super(validated, filterDuplicate, discardDuplicate, allProperties);
}
}
