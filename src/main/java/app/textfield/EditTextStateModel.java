package app.textfield;

import app.action.TapAction;
import app.color.ColorValue;
import app.input.ImeAction;
import app.input.InputType;
import app.property.ImageResource;
import app.viewmodel.EnabledViewModel;

/**
 * A text field the bindings show (TextFieldBinder): its text, hint, input type, keyboard action,
 * icons and the actions run on focus, blur and the action key. updateText() takes what the user
 * typed.
 */
public interface EditTextStateModel extends EnabledViewModel {

	String getText();

	String getHint();

	String getError();

	InputType getInputType();

	ImeAction getImeAction();

	Integer getMaxLength();

	ColorValue getTextColor();

	ImageResource getStartIcon();

	ImageResource getEndIcon();

	TapAction getOnFocusAction();

	TapAction getOnBlurAction();

	TapAction getOnImeAction();

	void updateText(String text);

	default boolean isPassword() {
		InputType type = getInputType();
		return type == InputType.PASSWORD || type == InputType.NUMBER_PASSWORD;
	}
}
