/*
 * Declares the five keys BaseTip stores its values under. Each pairs a property name with its
 * getter and setter names and its value type, and all of them go to ValidatedField in a read-only
 * list.
 */
package app.infotip;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.property.Property2;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.text2.TextItem;

public class TipProperties extends ValidatedField<BaseTip> {
    public static final Property2<TextItem> title = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property2<TextItem> text = new Property2<>("text", "getText", "setText", TextItem.class);
    public static final Property2<ButtonModel> closeButton = new Property2<>("closeButton", "getCloseButton", "setCloseButton", ButtonModel.class);
    public static final Property2<ButtonModel> gotItButton = new Property2<>("gotItButton", "getGotItButton", "setGotItButton", ButtonModel.class);
    public static final Property2<IconModel> icon = new Property2<>("icon", "getIcon", "setIcon", IconModel.class);
    /**
     * Only keys in this list reach the ValidatedField base, so a newly declared key must be added
     * here too.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(title,
            text,
            closeButton,
            gotItButton,
            icon));

    public TipProperties(BaseTip target, boolean propagateDown, boolean propagateUp) {
        super(target, propagateDown, propagateUp, allProperties);
    }
}
