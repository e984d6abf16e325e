/*
 * Declares the five typed property descriptors of the forgot-password model and groups them for
 * field validation. Each descriptor names its property, its getter, its setter and its value type.
 * The same constants serve as keys for the model's getters and its Builder setters. The
 * constructor passes the full list to ValidatedField along with the model and two validity flags.
 */
package forgotpassword;

import app.binding.ValidatedField;
import app.content.ToolbarModel;
import app.form.TextFieldLabelItem;
import app.text2.TextItem;
import app.ui3.LoadingItem;

import app.property.Property2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Properties mapping for {@link ForgotPasswordModel}.
 */
public class ForgotPasswordProperties extends ValidatedField<AbstractForgotPasswordModel> {

	public static final Property2<ToolbarModel> toolbarProperty = new Property2<>("toolbar", "getToolbar", "setToolbar", ToolbarModel.class);
	public static final Property2<TextItem> titleProperty = new Property2<>("title", "getTitle", "setTitle", TextItem.class);
	public static final Property2<TextItem> descriptionProperty = new Property2<>("description", "getDescription", "setDescription", TextItem.class);
	public static final Property2<TextFieldLabelItem> emailAddressProperty = new Property2<>("emailAddress", "getEmailAddress", "setEmailAddress", TextFieldLabelItem.class);
	public static final Property2<LoadingItem> resetPasswordButtonProperty = new Property2<>("resetPasswordButton", "getResetPasswordButton", "setResetPasswordButton", LoadingItem.class);

	public ForgotPasswordProperties(AbstractForgotPasswordModel value, boolean isValid, boolean optionalFieldsValid) {
		super(value, isValid, optionalFieldsValid, ALL_PROPERTIES);
	}

	/**
	 * Must stay below the five descriptors: static initializers run in source order, so declaring
	 * it earlier would fill the list with nulls. The list cannot be modified after it is created.
	 */
	public static final List<? extends Property2> ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(
		toolbarProperty,
		titleProperty,
		descriptionProperty,
		emailAddressProperty,
		resetPasswordButtonProperty
	));

}
