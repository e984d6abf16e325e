/*
 * Declares the four property descriptors of TextImageViewImpl: an ImageResource, the String text,
 * a ColorValue text colour and a Boolean isHidden, each with a key and accessor names. It passes
 * them as one unmodifiable list, with the enabled and required flags, to ValidatedField.
 */
package app.form;

import app.binding.ValidatedField;
import app.color.ColorValue;
import app.property.ImageResource;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TextImageViewProperties extends ValidatedField<TextImageViewImpl> {
    
      public static final Property2<ImageResource> imageResourceProperty = new Property2<>("imageResource",  "getImageResource", "setImageResource", ImageResource.class);
    
      /**
       * Typed String, matching TextImageViewImpl.getText and setText.
       */
      public static final Property2<String> textProperty = new Property2<>("text",  "getText", "setText", String.class);
    
      public static final Property2<ColorValue> textColorProperty = new Property2<>("textColor",  "getTextColor", "setTextColor", ColorValue.class);
    
      public static final Property2<Boolean> isHiddenProperty = new Property2<>("isHidden",  "isHidden", "setIsHidden", Boolean.class);
    
    /**
     * The order is imageResource, text, textColor, isHidden; Collections.unmodifiableList makes
     * the list read-only.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(
                Arrays.asList(
    imageResourceProperty,
    textProperty,
    textColorProperty,
    isHiddenProperty
                )
            );

    public TextImageViewProperties(final TextImageViewImpl value, final boolean enabled, final boolean required) {
        super(value, enabled, required, properties);
    }
}
