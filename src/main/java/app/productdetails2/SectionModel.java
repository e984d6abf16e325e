/*
 * Hidable section with a title and its list of link items.
 */
package app.productdetails2;

import app.binding.model.Hidable;

import app.text2.TextItem;

import java.util.List;

public interface SectionModel extends Hidable {
  List<LinkItemModel> getItems();

  TextItem getTitle();
}
