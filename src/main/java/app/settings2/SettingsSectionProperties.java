/*
 * Declares the header, links and hidden keys for a settings section view model, and passes all
 * three to ValidatedField when an instance is constructed. The keys are static and built once at
 * class initialization.
 */
package app.settings2;

import app.binding.ValidatedField;
import app.text2.TextItem;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SettingsSectionProperties extends ValidatedField<SettingsSectionViewModel> {
    public static final Property2<TextItem> header;
    public static final Property2<List<SettingsItem>> links;
    public static final Property2<Boolean> hidden;
    /**
     * Unmodifiable and in declaration order, so add and remove throw
     * UnsupportedOperationException.
     */
    public static final List<? extends Property2> all;
    public SettingsSectionProperties(SettingsSectionViewModel owner, boolean setSemantics, boolean setLabels) {
        super(owner, setSemantics, setLabels, all);
    }

    static {
        header = new Property2<>("header", "getHeader", "setHeader", TextItem.class);
        // Java has no class literal for List<SettingsItem>, so the raw List class is passed. The
        // element type is kept only in the field's declared type.
        links = new Property2<>("links", "getLinks", "setLinks", List.class);
        hidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
        all = Collections.unmodifiableList(Arrays.asList(
                header,
                links,
                hidden
        ));
    }
}
