/*
 * Declares the keyed properties of an accessory section: the accessory list, the section title and
 * the hidden flag. Each is a Property2 with a property name, getter name, setter name and value
 * class. The keys go in a fixed unmodifiable list to ValidatedField for an AccessorySectionItem.
 */
package app.accessory;

import app.property.Property2;
import app.text2.TextItem;
import app.binding.ValidatedField;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AccessorySectionProperties extends ValidatedField<AccessorySectionItem> {
    /**
     * Uses the raw List class because Java has no class literal for a parameterized type.
     */
    public static final Property2<List<Accessory>> ACCESSORIES = new Property2<>("accessories", "getAccessories", "setAccessories", List.class);
    /**
     * The getter name getSectionTitle does not match the item's getTitle method.
     */
    public static final Property2<TextItem> SECTION_TITLE = new Property2<>("sectionTitle", "getSectionTitle", "setSectionTitle", TextItem.class);
    public static final Property2<Boolean> IS_HIDDEN = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    @SuppressWarnings("unchecked")
    public static final List<? extends Property2> PROPERTIES = Collections.unmodifiableList(Arrays.asList(ACCESSORIES, SECTION_TITLE, IS_HIDDEN));

    public AccessorySectionProperties(AccessorySectionItem instance, boolean weak, boolean useObservable) {
        super(instance, weak, useObservable, PROPERTIES);
    }
}
