/*
 * The contract a dropdown row offers its controller: it can read the current selection, push a
 * variant or a single facet choice into it, and register a listener that receives the code, the
 * choice data and the selected value.
 */
package app.cell;

import app.product.configurator.ProductVariant;
import app.survey2.ChoiceSkuItem;
import app.survey2.ChoiceSkuSelectionItemBase;

public interface DropdownView extends PropertyItem {
	ChoiceSkuItem getSelectedItem ();

	void onOptionsChanged (ProductVariant variant);

	void selectItem (String facetCode, String choiceCode);

	void setListener (DropdownViewListener listener);

	public interface DropdownViewListener {
		void onSelectionChanged (String facetCode, ChoiceSkuSelectionItemBase item, ChoiceSkuItem value);
	}

}
