/*
 * Declares the three property keys that DisclaimersBase reads and writes, each with a name,
 * accessor names and a value type, and passes the whole set to ValidatedField for a given
 * instance.
 */
package app.product.detail;

import app.binding.ValidatedField;
import app.button.ButtonModel;
import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DisclaimersProperties extends ValidatedField<DisclaimersBase>
{
    public static final Property2<ButtonModel> disclaimer = new Property2<>("disclaimer", "getDisclaimer", "setDisclaimer", ButtonModel.class);
    public static final Property2<ButtonModel> installationGuidelines = new Property2<>("installationGuidelines", "getInstallationGuidelines", "setInstallationGuidelines", ButtonModel.class);
    /**
     * Its getter name is isHidden, with no get prefix, to match the Boolean accessor in
     * DisclaimersBase.
     */
    public static final Property2<Boolean> isHidden = new Property2<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Fixed, unmodifiable list shared by every instance; its order is the order ValidatedField
     * receives.
     */
    public static final List<? extends Property2> properties = Collections.unmodifiableList(Arrays.asList(disclaimer, installationGuidelines, isHidden));

    public DisclaimersProperties(DisclaimersBase disclaimers, boolean validateOnSet, boolean displayValid)
    {
        super(disclaimers, validateOnSet, displayValid, properties);
    }
}
