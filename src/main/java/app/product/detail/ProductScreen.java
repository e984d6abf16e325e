/*
 * Read contract for a product screen: getters for its summary section, Summary binder, notes
 * header, toolbar, footer subtitle, dialog model, add button and client info container, typed to
 * ProductDialogListener through ValidatedItem.
 */
package app.product.detail;

import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.notes.NoteFieldModel;
import app.subtitle.Subtitle;
import app.ui3.ValidatedItem;
import clientinfo.ClientInfoContainer;

public interface ProductScreen extends ValidatedItem<ProductDialogListener> {

	AddedProductListSection getSummary();

	Summary getBinder();

	NoteFieldModel getHeader();

	ToolbarModel getToolbar();

	Subtitle getFooter();

	ProductDialogModel getDialog();

	ButtonModel getAddButton();

	ClientInfoContainer getSubtitle();
}
