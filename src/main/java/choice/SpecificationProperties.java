/*
 * Store keys for SpecificationModel: the list of specification items and the hidden flag, both
 * listed for ValidatedField.
 */
package choice;

import app.binding.ValidatedField;
import app.cell.PropertyItem;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SpecificationProperties extends ValidatedField<SpecificationModel> {

    /**
     * A class literal cannot carry type arguments. The key therefore names the raw List.class
     * while its type parameter stays List<PropertyItem>.
     */
    public static final Property2<List<PropertyItem>> specificationList = new Property2<>("specificationList", "getSpecificationList", "setSpecificationList", List.class);
    public static final Property2<Boolean> isHidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(
            specificationList,
            isHidden
    ));

    public SpecificationProperties(SpecificationModel base, boolean required, boolean indexed) {
        super(base, required, indexed, properties);
    }
}
