/*
 * Button row contract that also exposes foreground and background text colors.
 */
package app.items;

import app.color.ColorValue;
import app.roomdetails.ButtonRowView;

public interface ProjectStatusItem extends ButtonRowView {
    ColorValue getTextForegroundColor();

    ColorValue getTextBackgroundColor();
}
