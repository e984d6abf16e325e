/*
 * Declares the seven typed property keys the account details screen is stored under; each key
 * carries a property name, a getter name, a setter name and a value class. The static block builds
 * them and then gathers them into an unmodifiable list. The constructor passes that list, the
 * screen and two flags to ValidatedField.
 */
package app.accountdetails;

import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.form.HiddenToggleItem;
import app.form.TextFieldLabelItem;
import app.ui3.CheckableItem;
import app.ui3.ProfessionSelection;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AccountDetailsProperties extends ValidatedField<AbstractAccountDetailsScreen> {

    public static final Property2<ToolbarModel> toolbarKey;
    public static final Property2<TextFieldLabelItem> firstNameKey;
    public static final Property2<TextFieldLabelItem> lastNameKey;
    public static final Property2<TextFieldLabelItem> phoneNumberKey;
    public static final Property2<ProfessionSelection> professionSelectionKey;
    public static final Property2<CheckableItem> acceptCommunicationsKey;
    public static final Property2<HiddenToggleItem> loadingIndicatorKey;
    /**
     * Uses the raw Property2 element type, so the one list can hold keys with different value
     * types.
     */
    public static final List<? extends Property2> allKeys;

    public AccountDetailsProperties(AbstractAccountDetailsScreen screen, boolean isRegistered, boolean isPending) {
        super(screen, isRegistered, isPending, allKeys);
    }

    static {
        // Each getter and setter name matches a method on AbstractAccountDetailsScreen and its
        // Builder; for example, firstNameKey names "getFirstName" and "setFirstName".
        toolbarKey = new Property2<ToolbarModel>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
        firstNameKey = new Property2<TextFieldLabelItem>("firstName", "getFirstName", "setFirstName", TextFieldLabelItem.class);
        lastNameKey = new Property2<TextFieldLabelItem>("lastName", "getLastName", "setLastName", TextFieldLabelItem.class);
        phoneNumberKey = new Property2<TextFieldLabelItem>("phoneNumber", "getPhoneNumber", "setPhoneNumber", TextFieldLabelItem.class);
        professionSelectionKey = new Property2<ProfessionSelection>("professionSelection", "getProfessionSelection", "setProfessionSelection", ProfessionSelection.class);
        acceptCommunicationsKey = new Property2<CheckableItem>("acceptCommunications", "getAcceptCommunications", "setAcceptCommunications", CheckableItem.class);
        loadingIndicatorKey = new Property2<HiddenToggleItem>("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", HiddenToggleItem.class);

        // Built after every key is assigned, so it holds no null entries; the list is read-only
        // and keeps this order, from toolbar through loading indicator.
        allKeys = Collections.unmodifiableList(Arrays.asList(
                toolbarKey,
                firstNameKey,
                lastNameKey,
                phoneNumberKey,
                professionSelectionKey,
                acceptCommunicationsKey,
                loadingIndicatorKey
        ));
    }
}
