/*
 * Declares the title, button and isHidden keys that HeaderBase stores, and passes them to
 * ValidatedField for a given header.
 */
package app.product.detail;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.button.ButtonModel;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HeaderProperties extends ValidatedField<HeaderBase>
{
    public static final Property2<TextItem> title = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property2<ButtonModel> button = new Property2<>("button", "getButton", "setButton", ButtonModel.class);
    /**
     * DisclaimersProperties and SectionProperties use the same name and accessor names for this
     * key.
     */
    public static final Property2<Boolean> isHidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Unmodifiable static list, so every HeaderProperties instance shares the same three keys in
     * this order.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(title, button, isHidden));

    public HeaderProperties(HeaderBase header, boolean validateOnSet, boolean displayValid)
    {
        super(header, validateOnSet, displayValid, properties);
    }
}
