/*
 * Defines the five property keys a CardImpl stores (image, title, description, tap action and
 * hidden flag) and binds them to a CardImpl through the ValidatedField base. Each key is built
 * from a name, two method-name strings and a value class.
 */
package app.cards;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.icon.IconModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CardProperties extends ValidatedField<CardImpl> {
    public static final Property2<IconModel> imageProperty;
    public static final Property2<TextItem> titleProperty;
    public static final Property2<TextItem> descriptionProperty;
    public static final Property2<TapAction> tapActionProperty;
    public static final Property2<Boolean> hiddenProperty;
    public static final List<? extends Property2> allProperties;

    static {
        imageProperty = new Property2<>("image", "getImage", "setImage", IconModel.class);
        titleProperty = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
        descriptionProperty = new Property2<>("description", "getDescription", "setDescription", TextItem.class);
        tapActionProperty = new Property2<>("tapAction", "getTapAction", "setTapAction", TapAction.class);
        // The key name here is "isHidden" and its setter string is "setIsHidden", while CardImpl's
        // own setter is setHidden; lookups go by this key object.
        hiddenProperty = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
        // Wrapped as unmodifiable, so the list handed to ValidatedField cannot be changed after
        // class initialisation.
        allProperties = Collections.unmodifiableList(Arrays.asList(imageProperty, titleProperty, descriptionProperty, tapActionProperty, hiddenProperty));
    }

    /**
     * Passes the full key list to the base, together with the item and its two flags.
     */
    public CardProperties(CardImpl value, boolean isNewItem, boolean isViewModel) {
        super(value, isNewItem, isViewModel, allProperties);
    }
}
