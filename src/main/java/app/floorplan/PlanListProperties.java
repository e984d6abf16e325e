/*
 * Declares the two keys PlanList stores its values under, each with a property name, getter and
 * setter names and a value type, and passes them to ValidatedField as a read-only list.
 */
package app.floorplan;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.ValidatedField;
import app.property.Property2;

public class PlanListProperties extends ValidatedField<PlanList> {
    /**
     * The value type is the raw List class, because Java has no class literal for a parameterized
     * type.
     */
    public static final Property2<List<AreaContent>> plans = new Property2<>("plans", "getPlans", "setPlans", List.class);
    public static final Property2<Boolean> hidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(plans, hidden));

    public PlanListProperties(PlanList target, boolean propagateDown, boolean propagateUp) {
        super(target, propagateDown, propagateUp, allProperties);
    }
}
