/*
 * Product details screen contract: toolbar, short text and long description controls, validated
 * against a ProductDetailsScreen.
 */
package productdetail;

import app.content.ToolbarModel;
import app.text2.TextItem;
import app.ui3.ImageTextControls;
import app.ui3.ValidatedItem;

public interface ProductDetailsContract extends ValidatedItem<ProductDetailsScreen> {

	ImageTextControls getLongDescription();

	ToolbarModel getToolbar();

	TextItem getShortDescription();

}
