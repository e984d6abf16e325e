/*
 * Declares the typed keys under which an area view model stores its values. Each Property2 pairs a
 * key name with getter and setter names and a value type. The shared list hands all five keys, in
 * this order, to ValidatedField.
 */
package app.heating.area;

import app.binding.ValidatedField;
import app.icon.IconModel;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AreaProperties extends ValidatedField<AreaViewModel> {
    public static final Property2<IconModel> imageView = new Property2<>("imageView", "getImageView", "setImageView", IconModel.class);
    public static final Property2<TextItem> areaLabel = new Property2<>("areaLabel", "getAreaLabel", "setAreaLabel", TextItem.class);
    public static final Property2<TextItem> areaTitleLabel = new Property2<>("areaTitleLabel", "getAreaTitleLabel", "setAreaTitleLabel", TextItem.class);
    public static final Property2<Boolean> isEnabled = new Property2<>("isEnabled", "isEnabled", "setIsEnabled", Boolean.class);
    public static final Property2<Boolean> isHidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Wrapped as unmodifiable, so the shared key list cannot be changed through this field at run
     * time.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            imageView, areaLabel, areaTitleLabel,
            isEnabled, isHidden
    ));

    /**
     * Both flags are forwarded unchanged, together with this class's full key list.
     */
    public AreaProperties(AreaViewModel vm, boolean disposeOnCancel, boolean registerCallbacks) {
        super(vm, disposeOnCancel, registerCallbacks, properties);
    }
}
