/*
 * Declares a hidable card model exposing an image, a title text and a tap action.
 */
package app.cards;

import app.action.TapAction;
import app.binding.model.Hidable;
import app.icon.IconModel;
import app.text2.TextItem;

public interface Card extends Hidable {
    IconModel getImage();
    TextItem getTitle();
    TapAction getTapAction();
}
