package app.input;

/**
 * The keyboard's action key for a text field (TextFieldBinder maps it to EditorInfo's IME action).
 */
public enum ImeAction {
	DEFAULT,
	GO,
	SEARCH,
	DONE,
	NEXT
}
