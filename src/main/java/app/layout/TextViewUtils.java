/*
 * Sets a TextView's text only when the new text actually differs from what the view shows.
 */
package app.layout;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * Compares characters only, so styling is ignored; two nulls are equal, and exactly one null
     * counts as a difference.
     */
    private static boolean differs(CharSequence c1, CharSequence c2) {
        if ((c1 == null) != (c2 == null))
            return true;
        else if (c1 == null)
            return false;

        int length = c1.length();
        if (length != c2.length())
            return true;

        for (int i = 0; i < length; i++) {
            if (c1.charAt(i) != c2.charAt(i))
                return true;
        }

        return false;
    }

    public static void setTextIfChanged(TextView view, CharSequence text) {
        final CharSequence currentText = view.getText();
        // Skips the same reference and skips null over empty text: for example, null on a view
        // showing "" does nothing.
        if ((text != currentText) && (text != null || currentText.length() != 0)) {
            // Spanned text is compared with equals, so a change of spans alone can count; plain
            // text goes through differs.
            if (text instanceof Spanned) {
                if (text.equals(currentText))
                    return; // Text has not changed so do not update the UI
            } else if (!differs(text, currentText))
                return;

            view.setText(text);
        }
    }
}
