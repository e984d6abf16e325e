/*
 * Read side of the downloads screen: the loading toggle, footer, toolbar and section list models,
 * validated against a DocumentNavigator.
 */
package app.productdetails2;

import app.content.ToolbarModel;

import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;

import app.ui3.ValidatedItem;

public interface DownloadsScreen extends ValidatedItem<DocumentNavigator> {
  HiddenToggleItem getContent();

  ImageLabelActionView getFooter();

  ToolbarModel getToolbar();

  SectionListModel getSectionList();
}
