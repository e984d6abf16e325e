/*
 * Hidable model that exposes a single title text.
 */
package app.productdetails3;

import app.binding.model.Hidable;
import app.text2.TextItem;

public interface TitleViewModel extends Hidable {
    TextItem getTitle();
}
