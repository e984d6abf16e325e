/*
 * Declares the four typed property keys of the hole-overlay model. Each key records the property
 * name, its getter and setter names and a value class. The full list is passed to ValidatedField
 * for the given model.
 */
package app.banner;

import app.binding.ValidatedField;
import app.floorplan5.OverlayHole;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HoleConfigProperties extends ValidatedField<HoleConfigModel> {

    /**
     * List.class is a raw class, so only the List type is recorded here, not its element type,
     * which erasure drops.
     */
    public static final Property2<List<OverlayHole>> holeShapesProperty = new Property2<>("holeShapes", "getHoleShapes", "setHoleShapes", List.class);

    public static final Property2<List<Integer>> footerButtonHoleIndicesProperty = new Property2<>("footerButtonHoleIndices", "getFooterButtonHoleIndices", "setFooterButtonHoleIndices", List.class);

    public static final Property2<List<String>> customHolesProperty = new Property2<>("customHoles", "getCustomHoles", "setCustomHoles", List.class);

    public static final Property2<Boolean> closeKeyboardProperty = new Property2<>("closeKeyboard", "getCloseKeyboard", "setCloseKeyboard", Boolean.class);

    /**
     * Unmodifiable, so callers cannot add or drop definitions; the constructor below hands this
     * same list to ValidatedField.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(holeShapesProperty, footerButtonHoleIndicesProperty, customHolesProperty, closeKeyboardProperty));

    public HoleConfigProperties(HoleConfigModel observer, boolean dirty, boolean hidden) {
        super(observer, dirty, hidden, properties);
    }
}
