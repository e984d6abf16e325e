package searchtoolbar;

import app.textfield.ImeAction;

/**
 * Read-only inputs used to set up the search text field when the arguments arrive.
 */
public interface SearchToolbarParams {
    String getPlaceholderText();

    String getPreFilledText();

    ImeAction getReturnKeyType();
}
