/*
 * Declares the item-list and hidden-flag keys for ProjectStatusListImpl and hands both to
 * ValidatedField.
 */
package app.items;

import app.binding.ValidatedField;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProjectStatusListProperties
extends ValidatedField<ProjectStatusListImpl> {
    /**
     * Registered with the raw List.class, so the ProjectStatusItem element type is checked only by
     * the generic declaration, not at runtime.
     */
    public static final Property2<List<ProjectStatusItem>> itemList = new Property2<List<ProjectStatusItem>>("itemList", "getItemList", "setItemList", List.class);
    public static final Property2<Boolean> isHidden = new Property2<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * A key left out of this list is not passed to the base class.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(itemList, isHidden));

    public ProjectStatusListProperties(ProjectStatusListImpl list, boolean firstOption, boolean secondOption) {
        super(list, firstOption, secondOption, allProperties);
    }
}
