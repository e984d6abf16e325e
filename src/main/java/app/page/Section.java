/*
 * Hidable block of list rows under a header text.
 */
package app.page;

import app.binding.model.Hidable;
import app.text2.TextItem;
import java.util.List;

public interface Section extends Hidable {

    TextItem getHeader();

    List<ListItem> getItems();

}
