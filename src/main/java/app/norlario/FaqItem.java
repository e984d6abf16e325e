/*
 * Describes one hidable FAQ row through its text, trailing icon and tap action.
 */
package app.norlario;

import app.binding.model.Hidable;
import app.text2.TextItem;

import app.action.TapAction;

import app.icon.IconModel;

public interface FaqItem extends Hidable {
    TapAction getTapAction();
    IconModel getNext();
    TextItem getText();
}
