/*
 * Choice item that is also Countable and exposes a label for its count.
 */
package app.question;

import app.text2.TextItem;
import app.ui3.Countable;

public interface CountableQuestion extends ChoiceItemModel, Countable {
    TextItem getCountLabel();
}
