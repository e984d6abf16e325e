/*
 * Declares the title, subtitle and filter entries keys that AbstractFilterList reads and writes,
 * each with its property name, accessor names and type, and passes all three to ValidatedField.
 */
package app.projectlist;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.property.Property2;

public class FilterListProperties extends ValidatedField<AbstractFilterList> {
    public static final Property2<TextItem> TITLE = new Property2<TextItem>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property2<TextItem> SUBTITLE = new Property2<TextItem>("subtitle", "getSubtitle", "setSubtitle", TextItem.class);
    /**
     * Class literals cannot carry type arguments, so the list type is given as raw List.class.
     */
    public static final Property2<List<FilterItem>> FILTER_ITEMS = new Property2<List<FilterItem>>("filterItems", "getFilterItems", "setFilterItems", List.class);
    public static final List<? extends Property2> ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(
            TITLE,
            SUBTITLE,
            FILTER_ITEMS
    ));

    public FilterListProperties(AbstractFilterList input_0, boolean input_1, boolean input_2) {
        super(input_0, input_1, input_2, ALL_PROPERTIES);
    }
}
