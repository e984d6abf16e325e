/*
 * Declares the six bindable properties of the privacy onboarding screen: logo, title, description,
 * policy link, highlighted string and accept button. Each pairs a property name with its getter
 * and setter names and its value type, and together they form allProperties, which the constructor
 * passes to ValidatedField along with its two flags.
 */
package privacy;

import app.binding.ValidatedField;

import app.text2.TextItem;

import app.property.Property2;

import app.button.ButtonModel;

import app.icon.IconModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PrivacyProperties extends ValidatedField<PrivacyViewBase> {

    public static final Property2<IconModel> logoProperty = new Property2<IconModel>(
        "logo",
        "getLogo",
        "setLogo",
        IconModel.class
    );

    public static final Property2<TextItem> titleProperty = new Property2<TextItem>(
        "title",
        "getTitle",
        "setTitle",
        TextItem.class
    );

    public static final Property2<TextItem> descriptionProperty = new Property2<TextItem>(
        "description",
        "getDescription",
        "setDescription",
        TextItem.class
    );

    public static final Property2<ButtonModel> privacyPolicyLinkProperty = new Property2<ButtonModel>(
        "privacyPolicyLink",
        "getPrivacyPolicyLink",
        "setPrivacyPolicyLink",
        ButtonModel.class
    );

    /**
     * Unlike the other entries this holds a plain String rather than a view model, as the part of
     * the text meant to stand out.
     */
    public static final Property2<String> privacyPolicyHighlightedProperty = new Property2<String>(
        "privacyPolicyHighlightedString",
        "getPrivacyPolicyHighlightedString",
        "setPrivacyPolicyHighlightedString",
        String.class
    );

    public static final Property2<ButtonModel> acceptButtonProperty = new Property2<ButtonModel>(
        "acceptButton",
        "getAcceptButton",
        "setAcceptButton",
        ButtonModel.class
    );

    /**
     * Unmodifiable, so these six entries are the complete property set that ValidatedField
     * receives from this class.
     */
    public static final List< ? extends Property2 > allProperties = Collections.unmodifiableList(
        Arrays.asList(
            logoProperty,
            titleProperty,
            descriptionProperty,
            privacyPolicyLinkProperty,
            privacyPolicyHighlightedProperty,
            acceptButtonProperty
        )
    );

    public PrivacyProperties(final PrivacyViewBase viewModel, boolean resolveInitialStateLater, boolean ignoreUnsetParameters) {
        super(viewModel, resolveInitialStateLater, ignoreUnsetParameters, allProperties);
    }
}
