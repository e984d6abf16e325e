/*
 * Declares the typed keys under which a Banner stores its values and hands the full set to
 * ValidatedField for a given target. Each key pairs a property name with getter and setter names
 * and a value class.
 */
package app.banner;

import app.binding.ValidatedField;

import app.button.ButtonModel;

import app.icon.IconModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.property.Property;

import app.text2.TextItem;

public class BannerProperties extends ValidatedField<Banner> {

    public static final Property<IconModel> IMAGE = new Property<>("image", "getImage", "setImage", IconModel.class);
    public static final Property<TextItem> TITLE = new Property<>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property<TextItem> SUB_TITLE = new Property<>("subTitle", "getSubTitle", "setSubTitle", TextItem.class);
    public static final Property<ButtonModel> CLOSE_BUTTON = new Property<>("closeButton", "getCloseButton", "setCloseButton", ButtonModel.class);

    /**
     * The order is IMAGE, TITLE, SUB_TITLE, CLOSE_BUTTON, and the wrapper rejects any later add or
     * remove with UnsupportedOperationException.
     */
    public static final List<? extends Property> ALL = Collections.unmodifiableList(Arrays.asList(
            IMAGE,
            TITLE,
            SUB_TITLE,
            CLOSE_BUTTON
    ));

    public BannerProperties(Banner target, boolean bindings, boolean validation) {
        super(target, bindings, validation, ALL);
    }
}
