/*
 * Declares the two bindable child properties of the promotional screen, the loading row and the
 * content list view model, and passes them in a fixed order to ValidatedField with the screen and
 * its flags.
 */
package promotion;

import app.binding.ValidatedField;
import app.form.HiddenToggleItem;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PromotionalScreenMetadata extends ValidatedField<PromotionalScreenModel> {

    /**
     * The descriptors double as keys: PromotionalScreenModel reads them in its getters and its
     * builder writes them.
     */
    public static final Property2<HiddenToggleItem> LOADING_VIEW_MODEL_PROPERTY = new Property2<>("loadingViewModel", "getLoadingViewModel", "setLoadingViewModel", HiddenToggleItem.class);
    public static final Property2<PromotionalContentListViewModel> PROMOTIONAL_CONTENT_LIST_PROPERTY = new Property2<>("promotionalContentListViewModel", "getPromotionalContentListViewModel", "setPromotionalContentListViewModel", PromotionalContentListViewModel.class);

    /**
     * Unmodifiable, so the property set cannot change after class loading.
     */
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(
        new Property2[] {
                        LOADING_VIEW_MODEL_PROPERTY,
                        PROMOTIONAL_CONTENT_LIST_PROPERTY
        }
    ));

    public PromotionalScreenMetadata(
            final PromotionalScreenModel source,
            final boolean enableValidation,
            final boolean enableShortCircuit) {
        super(source, enableValidation, enableShortCircuit, PROPERTIES);

    }
}
