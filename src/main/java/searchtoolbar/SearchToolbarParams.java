/*
 * Read-only inputs the presenter uses to build the search text field.
 */
package searchtoolbar;

import app.input.ImeAction;

public interface SearchToolbarParams {
    String getPlaceholderText();

    String getPreFilledText();

    ImeAction getReturnKeyType();
}
