package app.productdetails2;

import app.binding.model.Hidable;

import app.text2.TextItem;

import app.action.TapAction;

/**
 * A link row that can be hidden, with a title and the action run on tap.
 */
public interface LinkItemModel extends Hidable {
  TapAction getTapAction();

  TextItem getTitle();
}
