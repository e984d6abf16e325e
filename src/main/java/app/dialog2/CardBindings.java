/*
 * Declares the five bindable card properties. Each gets a binding name, a getter name, a setter
 * name and a value type, and the fixed list goes to ValidatedField for a given BaseCard.
 */
package app.dialog2;

import app.binding.ValidatedField;
import app.property.Property2;
import app.text2.TextItem;
import app.button.ButtonModel;
import app.icon.IconModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CardBindings extends ValidatedField<BaseCard> {
    public static final Property2<ButtonModel> closeButton = new Property2<>("closeButton", "getCloseButton", "setCloseButton", ButtonModel.class);
    public static final Property2<IconModel> imageView = new Property2<>("imageView", "getImageView", "setImageView", IconModel.class);
    public static final Property2<TextItem> label = new Property2<>("label", "getLabel", "setLabel", TextItem.class);
    public static final Property2<ButtonModel> actionButton = new Property2<>("actionButton", "getActionButton", "setActionButton", ButtonModel.class);
    /**
     * The binding name and getter name are both isHidden, matching the boolean getter on BaseCard.
     */
    public static final Property2<Boolean> hiddenFlag = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Unmodifiable list whose order (close, image, label, action, hidden) is the order handed to
     * ValidatedField.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(new Property2[]{closeButton, imageView, label, actionButton, hiddenFlag}));

    public CardBindings(final BaseCard baseCard, final boolean b, final boolean b2) {
        super(baseCard, b, b2, CardBindings.properties);
    }
}
