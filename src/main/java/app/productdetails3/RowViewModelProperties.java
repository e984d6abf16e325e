/*
 * Declares the five property keys that RowViewModelImpl reads and writes, each with its name,
 * getter name, setter name and value type, and passes them as allProperties to ValidatedField.
 */
package app.productdetails3;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.icon.IconModel;
import app.property.Property;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RowViewModelProperties extends ValidatedField<RowViewModelImpl> {

    public final static Property<IconModel> iconProperty = new Property<>("icon", "getIcon", "setIcon", IconModel.class);
    public final static Property<TextItem> titleProperty = new Property<>("title", "getTitle", "setTitle", TextItem.class);
    public final static Property<IconModel> nextProperty = new Property<>("next", "getNext", "setNext", IconModel.class);
    public final static Property<TapAction> tapProperty = new Property<>("tap", "getTap", "setTap", TapAction.class);
    /**
     * The getter name isHidden matches RowViewModelImpl.isHidden().
     */
    public final static Property<Boolean> isHiddenProperty = new Property<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Unmodifiable fixed list; a key left out here is not passed to ValidatedField.
     */
    public final static List<? extends Property> allProperties = Collections.unmodifiableList(Arrays.asList(
        iconProperty,
        titleProperty,
        nextProperty,
        tapProperty,
        isHiddenProperty
    ));

    /**
     * dirty and keepState pass straight through together with allProperties.
     */
    public RowViewModelProperties(RowViewModelImpl model, boolean dirty, boolean keepState) {
        super(model, dirty, keepState, allProperties);
    }
}
