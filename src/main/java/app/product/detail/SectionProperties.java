/*
 * Declares the header, items, disclaimers and isHidden keys stored by SectionImpl. Its Builder
 * fills the first three, and build() defaults isHidden to false.
 */
package app.product.detail;

import app.binding.ValidatedField;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SectionProperties extends ValidatedField<SectionImpl>
{
    public static final Property2<Header> header = new Property2<>("header", "getHeader", "setHeader", Header.class);
    /**
     * A class literal cannot carry a type argument, so the raw List.class is given. The element
     * type ProductRowViewModel is only enforced at compile time.
     */
    public static final Property2<List<ProductRowViewModel>> items = new Property2<>("items", "getItems", "setItems", List.class);
    public static final Property2<Disclaimers> disclaimers = new Property2<>("disclaimers", "getDisclaimers", "setDisclaimers", Disclaimers.class);
    public static final Property2<Boolean> isHidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Unmodifiable shared list of the four keys, in the order ValidatedField receives them.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(header, items, disclaimers, isHidden));

    public SectionProperties(SectionImpl section, boolean validateOnSet, boolean displayValid)
    {
        super(section, validateOnSet, displayValid, properties);
    }
}
