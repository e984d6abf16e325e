/*
 * Defines the three property keys the gallery view model reads and writes, each naming its
 * property, getter, setter and value class, and hands the full list to ValidatedField.
 */
package app.photogallery;

import app.content.ToolbarModel;
import app.roomdetails.photos.PhotoItem;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;

public class PhotoGalleryProperties extends ValidatedField<AbstractPhotoGalleryViewModel> {

    public static final Property2<ToolbarModel> toolbarProperty = new Property2<>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    /**
     * Uses the raw List.class because a class literal cannot carry the PhotoItem type argument.
     */
    public static final Property2<List<PhotoItem>> itemsProperty = new Property2<>("items", "getItems", "setItems", List.class);
    public static final Property2<Integer> currentItemProperty = new Property2<>("currentItem", "getCurrentItem", "setCurrentItem", Integer.class);

    public PhotoGalleryProperties(AbstractPhotoGalleryViewModel self, boolean notifyIfValid, boolean disposeOnDetach) {
        super(self, notifyIfValid, disposeOnDetach, allProperties);
    }

    /**
     * Refers to the keys above, so static field order initialises it after them; the constructor
     * runs only after class initialisation, so it never sees null here.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(PhotoGalleryProperties.toolbarProperty, PhotoGalleryProperties.itemsProperty, PhotoGalleryProperties.currentItemProperty));
}
