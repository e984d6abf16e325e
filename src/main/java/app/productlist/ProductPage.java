/*
 * Validated item tied to an ActionHandler that exposes header, body and footer views, a toolbar
 * and the product content.
 */
package app.productlist;

import app.content.ToolbarModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionItem;
import app.form.ImageLabelActionView;
import app.ui3.ValidatedItem;

public interface ProductPage extends ValidatedItem<ActionHandler> {

    ImageLabelActionView getHeaderView();

    ImageLabelActionItem getBodyView();

    HiddenToggleItem getFooterView();

    ToolbarModel getToolbar();

    ProductContent getContent();
}
