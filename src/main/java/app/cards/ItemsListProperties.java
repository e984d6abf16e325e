/*
 * Defines the two property keys an ItemsList stores, its rows and its hidden flag, and passes them
 * to the ValidatedField base for an ItemsList.
 */
package app.cards;

import app.binding.ValidatedField;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ItemsListProperties extends ValidatedField<ItemsList> {
    public static final Property2<List<ListItem>> itemsProperty;
    public static final Property2<Boolean> hiddenProperty;
    public static final List<? extends Property2> allProperties;

    static {
        // Uses the raw List.class because a class literal cannot carry the ListItem type argument.
        itemsProperty = new Property2<>("items", "getItems", "setItems", List.class);
        hiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
        // The order here is the order in which ValidatedField receives the keys.
        allProperties = Collections.unmodifiableList(Arrays.asList(itemsProperty, hiddenProperty));
    }

    public ItemsListProperties(ItemsList value, boolean isNewItem, boolean isViewModel) {
        super(value, isNewItem, isViewModel, allProperties);
    }
}
