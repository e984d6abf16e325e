/*
 * Declares the thumbnails list, section title and hidden flag as shared property keys for the
 * carousel section model, and passes them to the validating base class.
 */
package app.ui.carousel;

import app.binding.ValidatedField;
import app.text2.TextItem;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CarouselSectionDescriptor extends ValidatedField<CarouselSectionModel> {
    /**
     * Only the raw List class literal exists for a generic list, so the element type is not
     * captured by this key's class.
     */
    public static final Property2<List<CarouselItem>> thumbnails = new Property2<>("thumbnails", "getThumbnails", "setThumbnails", List.class);
    public static final Property2<TextItem> sectionTitle = new Property2<>("sectionTitle", "getSectionTitle", "setSectionTitle", TextItem.class);
    public static final Property2<Boolean> isHidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Unmodifiable because this static list is shared across instances and passed straight to the
     * base constructor.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            thumbnails,
            sectionTitle,
            isHidden
    ));

    public CarouselSectionDescriptor(CarouselSectionModel model, boolean inEditMode, boolean forWizard) {
        super(model, inEditMode, forWizard, properties);
    }
}
