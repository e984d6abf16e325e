/*
 * Declares the four bindable properties of a carousel item (thumbnail, title, play button and
 * hidden flag). They serve as shared keys the item model reads through, and they go to the
 * validating base class.
 */
package app.ui.carousel;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.ui3.IconItem;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.button.ButtonModel;

public class CarouselItemDescriptor extends ValidatedField<CarouselItemModel> {
    public static final Property2<IconItem> thumbnailImageView = new Property2<>("thumbnailImageView", "getThumbnailImageView", "setThumbnailImageView", IconItem.class);
    public static final Property2<TextItem> title = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property2<ButtonModel> playButton = new Property2<>("playButton", "getPlayButton", "setPlayButton", ButtonModel.class);
    /**
     * The getter name is isHidden, not a get-prefixed name, matching the boolean accessor on the
     * model.
     */
    public static final Property2<Boolean> isHidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Unmodifiable because this static list is shared across all descriptor instances and passed
     * straight to the base constructor.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            thumbnailImageView,
            title,
            playButton,
            isHidden
    ));

    public CarouselItemDescriptor(CarouselItemModel model, boolean inEditMode, boolean forWizard) {
        super(model, inEditMode, forWizard, properties);
    }
}
