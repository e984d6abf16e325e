/*
 * Read-only view of a hidable breadcrumb: a head text, a list of following text items and a
 * delimiter icon.
 */
package app.productlist;

import app.binding.model.Hidable;
import app.text2.TextItem;
import app.ui.icon.Icon;

import java.util.List;

public interface Breadcrumb extends Hidable {
    TextItem getHead();
    
    List<TextItem> getTailItems();
    
    Icon getDelimiterImage();
}
