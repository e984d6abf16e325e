/*
 * Declares the six keys that a region row view model stores its values under, and passes them as
 * one list to ValidatedField when an instance is constructed. Each key is built from a property
 * name, two accessor names and the class of its value. The keys are static and created once at
 * class initialization, so every instance and the view model's getters all use the same objects.
 */
package app.settings2;

import app.action.TapAction;
import app.binding.ValidatedField;
import app.text2.TextItem;
import app.icon.IconModel;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RegionItemProperties extends ValidatedField<RegionItemViewModel> {
    public static final Property2<TextItem> title;
    public static final Property2<IconModel> next;
    public static final Property2<IconModel> flag;
    public static final Property2<TextItem> regionName;
    public static final Property2<TapAction> tap;
    public static final Property2<Boolean> hidden;
    /**
     * Unmodifiable and kept in declaration order, so add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List<? extends Property2> all;
    public RegionItemProperties(RegionItemViewModel owner, boolean setSemantics, boolean setLabels) {
        // `all` is never null here, because the static block finishes before any constructor can
        // run.
        super(owner, setSemantics, setLabels, all);
    }

    static {
        title = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
        next = new Property2<>("next", "getNext", "setNext", IconModel.class);
        flag = new Property2<>("flag", "getFlag", "setFlag", IconModel.class);
        regionName = new Property2<>("regionName", "getRegionName", "setRegionName", TextItem.class);
        tap = new Property2<>("tap", "getTap", "setTap", TapAction.class);
        hidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
        all = Collections.unmodifiableList(Arrays.asList(
                title,
                next,
                flag,
                regionName,
                tap,
                hidden
        ));
    }
}
