/*
 * Describes the five bindable properties of a promotional card model and passes them to
 * ValidatedField, which is built over a given item model with validation and short-circuit flags.
 * The same static descriptors are the keys that PromotionalContentItemModel reads and its builder
 * writes.
 */
package promotion;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.icon.IconModel;
import app.property.Property2;
import app.text2.TextItem;
import app.ui3.IconItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PromotionalContentItemMetadata extends ValidatedField<PromotionalContentItemModel> {
    /**
     * Each descriptor pairs a property name with its getter name, setter name and value type, and
     * the same instance also serves as the store key.
     */
    public static final Property2<TapAction> TAP_PROPERTY = new Property2<>("tap", "getTap", "setTap", TapAction.class);
    public static final Property2<TextItem> TITLE_PROPERTY = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
    public static final Property2<TextItem> SUBTITLE_PROPERTY = new Property2<>("subtitle", "getSubtitle", "setSubtitle", TextItem.class);
    public static final Property2<IconItem> IMAGE_PROPERTY = new Property2<>("image", "getImage", "setImage", IconItem.class);
    public static final Property2<IconModel> ARROW_IMAGE_PROPERTY = new Property2<>("arrowImage", "getArrowImage", "setArrowImage", IconModel.class);

    /**
     * Unmodifiable list of all five descriptors, in a fixed order, handed to the superclass.
     */
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(
            new Property2[] {
                TAP_PROPERTY,
                TITLE_PROPERTY,
                SUBTITLE_PROPERTY,
                IMAGE_PROPERTY,
                ARROW_IMAGE_PROPERTY
            }
    ));

    public PromotionalContentItemMetadata(
            final PromotionalContentItemModel source,
            final boolean enableValidation,
            final boolean enableShortCircuit) {

        super(source, enableValidation, enableShortCircuit, PROPERTIES);
    }
}
