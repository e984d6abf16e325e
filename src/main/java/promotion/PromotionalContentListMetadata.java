/*
 * Lists the two bindable properties of the promotional list model, its items and its hidden flag,
 * and passes them in a fixed order to ValidatedField with the model and its validation flags.
 */
package promotion;

import app.binding.ValidatedField;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PromotionalContentListMetadata extends ValidatedField<PromotionalContentListModel> {
    /**
     * Declared with the raw List class, so the descriptor records no element type.
     */
    public static final Property2<List<PromotionalContentItem>> PROMOTIONAL_CONTENT_ITEM_LIST_PROPERTY = new Property2<>("promotionalContentItemList", "getPromotionalContentItemList", "setPromotionalContentItemList", List.class);
    /**
     * The getter name is isHidden rather than getIsHidden, to match the model's Boolean accessor.
     */
    public static final Property2<Boolean> IS_HIDDEN_PROPERTY = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(
            new Property2[] {
                PROMOTIONAL_CONTENT_ITEM_LIST_PROPERTY,
                IS_HIDDEN_PROPERTY
            }
    ));


    public PromotionalContentListMetadata(
            final PromotionalContentListModel source,
            final boolean enableValidation,
            final boolean enableShortCircuit) {
        super(source, enableValidation, enableShortCircuit, PROPERTIES);
    }
}
