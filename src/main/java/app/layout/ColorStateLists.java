/*
 * Wraps a single colour in a ColorStateList that returns it for every state.
 */
package app.layout;

import android.content.res.ColorStateList;

public class ColorStateLists {

    public static ColorStateList fromColor(int color) {
        return ColorStateList.valueOf(color);
    }
}
