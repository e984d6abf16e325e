/*
 * Declares the bindable properties of one project list row: its name, image, two labels, tap
 * action, selection flag, selection icon and status item. Each Property2 holds a property name,
 * getter and setter names, and a value type. All of them go to ValidatedField along with the
 * target row and two flags.
 */
package app.projectlist;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.form.TextImageView;
import app.icon.IconModel;
import app.items.ProjectStatusItem;
import app.property.Property2;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Internal class used to hold the properties that can be bound and observed
 * on the UI model.
 */
public class ListItemProperties extends ValidatedField<ProjectItemBase> {

    public static final Property2<TextItem> NAME
            = new Property2<>("name", "getName", "setName", TextItem.class);

    public static final Property2<IconModel> IMAGE
            = new Property2<>("image", "getImage", "setImage", IconModel.class);

    /**
     * LABEL1 and LABEL2 share the TextImageView type and differ only by their names and accessor
     * names.
     */
    public static final Property2<TextImageView> LABEL1
            = new Property2<>("label1", "getLabel1", "setLabel1", TextImageView.class);

    public static final Property2<TextImageView> LABEL2
            = new Property2<>("label2", "getLabel2", "setLabel2", TextImageView.class);

    public static final Property2<TapAction> TAP_ACTION
            = new Property2<>("tapAction", "getTapAction", "setTapAction", TapAction.class);

    /**
     * The getter name is isSelected, not getIsSelected, and the setter name keeps the "is" prefix
     * as setIsSelected.
     */
    public static final Property2<Boolean> IS_SELECTED
            = new Property2<>("isSelected", "isSelected", "setIsSelected", Boolean.class);

    public static final Property2<IconModel> SELECTION_ICON
            = new Property2<>("selectionIcon", "getSelectionIcon", "setSelectionIcon", IconModel.class);

    public static final Property2<ProjectStatusItem> PROJECT_STATUS_ITEM
            = new Property2<>("projectStatusItem", "getProjectStatusItem", "setProjectStatusItem", ProjectStatusItem.class);

    /**
     * List of every property defined above.
     */
    public static final List<? extends Property2> ALL_PROPERTIES =
            Collections.unmodifiableList(Arrays.asList(
                    NAME,
                    IMAGE,
                    LABEL1,
                    LABEL2,
                    TAP_ACTION,
                    IS_SELECTED,
                    SELECTION_ICON,
                    PROJECT_STATUS_ITEM
            ));

    /**
     * @param target The target property holder.
     */
    public ListItemProperties(ProjectItemBase target, boolean isReorderFeatureEnabled, boolean enabled) {
        // Only keys listed in ALL_PROPERTIES reach the base class, so a new property must also be
        // added to that list.
        super(target, isReorderFeatureEnabled, enabled, ALL_PROPERTIES);
    }
}
