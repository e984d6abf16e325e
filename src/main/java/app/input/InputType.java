package app.input;

/**
 * The kind of text a field takes (TextFieldBinder maps it to android.text.InputType flags).
 */
public enum InputType {
	DEFAULT,
	EMAIL,
	EMAIL_USERNAME,
	NUMBER,
	NUMBER_AND_DECIMALS,
	NUMBER_PASSWORD,
	PASSWORD,
	PASSWORD_VISIBLE,
	PERSON_NAME,
	TEXT_CAP_WORDS,
	TEXT_ALL_CAPS,
	USERNAME
}
