/*
 * Declares the four typed keys through which a RightButtonBanner reads its values, and registers
 * the full set with ValidatedField for a given target. Each key pairs a property name with getter
 * and setter names and a value class.
 */
package app.banner;

import app.binding.ValidatedField;

import app.button.ButtonModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.property.Property;

import app.text2.TextItem;

public class RightButtonBannerProperties extends ValidatedField<RightButtonBanner> {

    public static final Property<ButtonModel> CLOSE_BUTTON = new Property<>("closeButton", "getCloseButton", "setCloseButton", ButtonModel.class);
    public static final Property<TextItem> TITLE = new Property<>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property<TextItem> SUB_TITLE = new Property<>("subTitle", "getSubTitle", "setSubTitle", TextItem.class);
    public static final Property<ButtonModel> RIGHT_BUTTON = new Property<>("rightButton", "getRightButton", "setRightButton", ButtonModel.class);

    /**
     * Listed as CLOSE_BUTTON, TITLE, SUB_TITLE, RIGHT_BUTTON and wrapped unmodifiable, so the set
     * cannot change after class initialization.
     */
    public static final List<? extends Property> ALL = Collections.unmodifiableList(Arrays.asList(
            CLOSE_BUTTON,
            TITLE,
            SUB_TITLE,
            RIGHT_BUTTON
    ));

    public RightButtonBannerProperties(RightButtonBanner target, boolean bindings, boolean validation) {
        super(target, bindings, validation, ALL);
    }
}
