/*
 * Declares the five property keys of a filter entry, each pairing a property name with its getter
 * and setter names and value type, and hands the whole list to ValidatedField for the view model
 * type.
 */
package app.projectlist;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.property.Property2;
import app.action.TapAction;
import app.icon.IconModel;

public class FilterItemProperties extends ValidatedField<FilterItemViewModel> {
    public static final Property2<TextItem> FILTER_NAME = new Property2<TextItem>("filterName", "getFilterName", "setFilterName", TextItem.class);
    public static final Property2<IconModel> FILTER_ICON = new Property2<IconModel>("filterIcon", "getFilterIcon", "setFilterIcon", IconModel.class);
    public static final Property2<IconModel> SELECTION_ICON = new Property2<IconModel>("selectionIcon", "getSelectionIcon", "setSelectionIcon", IconModel.class);
    public static final Property2<TapAction> TAP_ACTION = new Property2<TapAction>("tapAction", "getTapAction", "setTapAction", TapAction.class);
    /**
     * The getter name is isHidden, matching the Boolean accessor on FilterItemViewModel rather
     * than a get-prefixed name.
     */
    public static final Property2<Boolean> IS_HIDDEN = new Property2<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Fixed order of all keys; the constructor passes exactly this list, so a new key has to be
     * added here as well.
     */
    public static final List<? extends Property2> ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(
            FILTER_NAME,
            FILTER_ICON,
            SELECTION_ICON,
            TAP_ACTION,
            IS_HIDDEN
    ));

    public FilterItemProperties(FilterItemViewModel input_0, boolean input_1, boolean input_2) {
        super(input_0, input_1, input_2, ALL_PROPERTIES);
    }
}
