/*
 * Exposes display text and its colour alongside the inherited hidden state.
 */
package app.text2;

import app.binding.model.Hidable;

import app.color.ColorValue;

public interface TextItem extends Hidable {

    String getText();
    ColorValue getTextColor();
}
