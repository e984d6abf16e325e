/*
 * Describes the dealer details view model as eleven Property2 descriptors. Each one holds a
 * property name, its getter and setter names, and its value type. The descriptors are handed in
 * list form to ValidatedField, together with the two validation flags.
 */
package app.map;

import app.binding.ValidatedField;
import app.property.Property2;
import app.icon.IconModel;
import app.button.ButtonModel;
import app.text2.TextItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DealerDetailsViewModelProperties extends ValidatedField<AbstractMapScreen> {
    /**
     * The getter and setter names are plain strings, so renaming an accessor on the view model
     * also requires renaming it here.
     */
    public static final Property2<ButtonModel> navigateButton = new Property2<>("navigateButton", "getNavigateButton", "setNavigateButton", ButtonModel.class);
    public static final Property2<ButtonModel> closeButton = new Property2<>("closeButton", "getCloseButton", "setCloseButton", ButtonModel.class);
    public static final Property2<TextItem> dealerNameLabel = new Property2<>("dealerNameLabel", "getDealerNameLabel", "setDealerNameLabel", TextItem.class);
    public static final Property2<TextItem> addressLabel = new Property2<>("addressLabel", "getAddressLabel", "setAddressLabel", TextItem.class);
    public static final Property2<TextItem> distanceLabel = new Property2<>("distanceLabel", "getDistanceLabel", "setDistanceLabel", TextItem.class);
    public static final Property2<ButtonModel> phoneNumberButton = new Property2<>("phoneNumberButton", "getPhoneNumberButton", "setPhoneNumberButton", ButtonModel.class);
    public static final Property2<IconModel> phoneNumberIcon = new Property2<>("phoneNumberIcon", "getPhoneNumberIcon", "setPhoneNumberIcon", IconModel.class);
    public static final Property2<ButtonModel> emailButton = new Property2<>("emailButton", "getEmailButton", "setEmailButton", ButtonModel.class);
    public static final Property2<IconModel> emailIcon = new Property2<>("emailIcon", "getEmailIcon", "setEmailIcon", IconModel.class);
    public static final Property2<ButtonModel> webSiteButton = new Property2<>("webSiteButton", "getWebSiteButton", "setWebSiteButton", ButtonModel.class);
    public static final Property2<IconModel> webSiteIcon = new Property2<>("webSiteIcon", "getWebSiteIcon", "setWebSiteIcon", IconModel.class);
    /**
     * This list is the only set of properties passed to ValidatedField; a new descriptor must be
     * added here as well, or it is left out.
     */
    public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(navigateButton, closeButton, dealerNameLabel, addressLabel, distanceLabel, phoneNumberButton, phoneNumberIcon, emailButton, emailIcon, webSiteButton, webSiteIcon));

    /**
     * Both flags are forwarded unchanged to ValidatedField along with allProperties.
     */
    public DealerDetailsViewModelProperties(final AbstractMapScreen adapter, final boolean considerMandatories, final boolean safelyValidate) {
        super(adapter, considerMandatories, safelyValidate, allProperties);
    }
}
