/*
 * Declares the four property descriptors of an image-label-action item. Each has a key name,
 * accessor names matching ImageLabelActionItemImpl and its builder, and a value type. They are
 * passed as one unmodifiable list to ValidatedField along with the enabled and required flags.
 */
package app.form;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ImageLabelActionItemProperties extends ValidatedField<ImageLabelActionItemImpl> {
    
      /**
       * The first string is the key name; the getter and setter names that follow are the ones
       * defined on the item and on its builder.
       */
      public static final Property2<IconModel> imageViewProperty = new Property2<>("imageView",  "getImageView", "setImageView", IconModel.class);
    
      public static final Property2<TextItem> labelProperty = new Property2<>("label",  "getLabel", "setLabel", TextItem.class);
    
      public static final Property2<ButtonModel> actionButtonProperty = new Property2<>("actionButton",  "getActionButton", "setActionButton", ButtonModel.class);
    
      public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden",  "isHidden", "setIsHidden", Boolean.class);
    
    /**
     * The list order is imageView, label, actionButton, isHidden; Collections.unmodifiableList
     * makes any add or remove throw.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(
                Arrays.asList(
    imageViewProperty,
    labelProperty,
    actionButtonProperty,
    isHiddenProperty
                )
            );

    public ImageLabelActionItemProperties(final ImageLabelActionItemImpl value, final boolean enabled, final boolean required) {
        super(value, enabled, required, properties);
    }
}
