/*
 * Declares the ten property keys of the heat options screen, each pairing a name with getter and
 * setter names and a value type. The constructor passes their unmodifiable list to ValidatedField
 * with the screen and its writable and root flags. HeatOptionsScreenBase reads and writes its
 * store through these keys, so each key's type must match the accessor that uses it.
 */
package app.editplan;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.infotip.TextFieldContent;
import app.text2.TextItem;
import app.button.ButtonModel;
import app.icon.IconModel;

public class HeatOptionsProperties extends ValidatedField<HeatOptionsScreenBase> {
    /**
     * Holds the text built from the title key that the presenter chooses for the element and
     * selection type.
     */
    public static final app.property.Property2<TextItem> titleProperty = new app.property.Property2("title", "getTitle", "setTitle", TextItem.class);
    /**
     * Filled by the presenter once the object type lookup finishes, or hidden when the lookup
     * fails.
     */
    public static final app.property.Property2<TextItem> descriptionProperty = new app.property.Property2("description", "getDescription", "setDescription", TextItem.class);
    public static final app.property.Property2<TextItem> clearanceLabelProperty = new app.property.Property2("clearanceLabel", "getClearanceLabel", "setClearanceLabel", TextItem.class);
    /**
     * The unit text field whose text is parsed into the clearance on save and on each edit.
     */
    public static final app.property.Property2<TextFieldContent> clearanceValueProperty = new app.property.Property2("clearanceValue", "getClearanceValue", "setClearanceValue", TextFieldContent.class);
    /**
     * The tiled and heated rows carry the toggles whose selection states go into the result.
     */
    public static final app.property.Property2<ObjectItemView> tiledItemProperty = new app.property.Property2("tiledItem", "getTiledItem", "setTiledItem", ObjectItemView.class);
    public static final app.property.Property2<ObjectItemView> heatedItemProperty = new app.property.Property2("heatedItem", "getHeatedItem", "setHeatedItem", ObjectItemView.class);
    /**
     * Label and icon are shown and hidden together by the warning check.
     */
    public static final app.property.Property2<TextItem> warningLabelProperty = new app.property.Property2("warningLabel", "getWarningLabel", "setWarningLabel", TextItem.class);
    public static final app.property.Property2<IconModel> warningIconProperty = new app.property.Property2("warningIcon", "getWarningIcon", "setWarningIcon", IconModel.class);
    public static final app.property.Property2<ButtonModel> confirmButtonProperty = new app.property.Property2("confirmButton", "getConfirmButton", "setConfirmButton", ButtonModel.class);
    /**
     * Named isHidden to match the Hidable accessor.
     */
    public static final app.property.Property2<Boolean> hiddenProperty = new app.property.Property2("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * The list order matches the declarations and cannot change after initialization.
     */
    public static final List<? extends app.property.Property2> properties = Collections.unmodifiableList(Arrays.asList(titleProperty, descriptionProperty, clearanceLabelProperty, clearanceValueProperty, tiledItemProperty, heatedItemProperty, warningLabelProperty, warningIconProperty, confirmButtonProperty, hiddenProperty));

    public HeatOptionsProperties(final HeatOptionsScreenBase viewModel,
                                 final boolean isWritable,
                                 final boolean root) {
        super(viewModel, isWritable, root, properties);
    }
}
