/*
 * Declares the three bindable properties of the project photos screen, each giving its property
 * name, its getter and setter names on AbstractProjectPhotosScreen, and its value class, and hands
 * the full list to ValidatedField for each wrapped screen.
 */
package project.photos;

import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.roomdetails.photos.PhotoItem;

import app.property.Property2;

import app.button.ButtonModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProjectPhotosProperties extends ValidatedField<AbstractProjectPhotosScreen> {
    public ProjectPhotosProperties(final AbstractProjectPhotosScreen delegate, final boolean enabled, final boolean checked) {
        super(delegate, enabled, checked, allProperties);
    }

    public static final Property2<ToolbarModel> toolbarProperty = new Property2<ToolbarModel>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
    /**
     * The double cast gets a Class for the generic List type, since List<PhotoItem>.class cannot
     * be written.
     */
    public static final Property2<List<PhotoItem>> itemsProperty = new Property2<List<PhotoItem>>("items", "getItems", "setItems", (Class<List<PhotoItem>>) (Class) List.class);
    public static final Property2<ButtonModel> addPhotoButtonProperty = new Property2<ButtonModel>("addPhotoButton", "getAddPhotoButton", "setAddPhotoButton", ButtonModel.class);

    /**
     * Declared after the three properties so static initialization finds them non-null.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(
        toolbarProperty,
        itemsProperty,
        addPhotoButtonProperty
    ));
}
