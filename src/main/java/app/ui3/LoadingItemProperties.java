/*
 * Declares the typed property keys of a loading button item, each pairing a property name with its
 * getter and setter names and value class, and gathers all eight in an unmodifiable list.
 * LoadingItemImpl reads and writes its store through these keys, and its initDefaults fills
 * IS_SELECTED, IS_ENABLED and IS_HIDDEN when the builder left them null.
 */
package app.ui3;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.form.HiddenToggleItem;
import app.property.ImageResource;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Property keys of a button item with a {@link LoadingItemProperties#LOADING} property to indicate a loading state
 */
public class LoadingItemProperties extends ValidatedField<LoadingItemImpl> {

    /**
     * Read by getLoading in LoadingItemImpl and written only through the builder's withLoading.
     */
    public static final Property2<HiddenToggleItem> LOADING =
            new Property2<>("loading", "getLoading", "setLoading", HiddenToggleItem.class);

    public static final Property2<String> TITLE =
            new Property2<>("title", "getTitle", "setTitle", String.class);

    public static final Property2<ImageResource> IMAGE_RESOURCE =
            new Property2<>("imageResource", "getImageResource", "setImageResource", ImageResource.class);

    public static final Property2<ImageResource> BACKGROUND_IMAGE_RESOURCE =
            new Property2<>("backgroundImageResource", "getBackgroundImageResource", "setBackgroundImageResource", ImageResource.class);

    public static final Property2<Boolean> IS_SELECTED =
            new Property2<>("isSelected", "isSelected", "setIsSelected", Boolean.class);

    public static final Property2<TapAction> TAP =
            new Property2<>("tap", "getTap", "setTap", TapAction.class);

    /**
     * Defaults to true in LoadingItemImpl.initDefaults when the builder leaves it null;
     * IS_SELECTED and IS_HIDDEN default to false instead.
     */
    public static final Property2<Boolean> IS_ENABLED =
            new Property2<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);

    public static final Property2<Boolean> IS_HIDDEN =
            new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * The list of all properties.
     */
    public static final List<? extends Property2> ALL_PROPERTIES = Collections.unmodifiableList(
            Arrays.asList(
                    LOADING,
                    TITLE,
                    IMAGE_RESOURCE,
                    BACKGROUND_IMAGE_RESOURCE,
                    IS_SELECTED,
                    TAP,
                    IS_ENABLED,
                    IS_HIDDEN
            ));

    /**
     * Passes the full key list so ValidatedField covers every property of the model.
     */
    public LoadingItemProperties(final LoadingItemImpl model, final boolean isModified, final boolean isFromPlatform) {
        super(model, isModified, isFromPlatform, ALL_PROPERTIES);
    }

}
