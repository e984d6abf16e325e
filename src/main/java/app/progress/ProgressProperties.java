/*
 * Declares the two bindable progress properties, each with its key, getter, setter and value type,
 * and hands their fixed list to ValidatedField along with the view model and two flags.
 */
package app.progress;

import app.binding.ValidatedField;
import app.property.Property;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProgressProperties extends ValidatedField<ProgressViewModel> {

    public static final List<? extends Property> PROPERTIES;

    public static final Property<Double> PROGRESS = new Property<>("progress", "getProgress", "setProgress", Double.class);
    public static final Property<Boolean> IS_HIDDEN = new Property<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    static {
        PROPERTIES = Collections.unmodifiableList(Arrays.asList(
                ProgressProperties.PROGRESS,
                ProgressProperties.IS_HIDDEN
        ));
    }

    public ProgressProperties(ProgressViewModel viewModel, boolean isExpected, boolean isRequired) {
        super(viewModel, isExpected, isRequired, PROPERTIES);

    }
}
