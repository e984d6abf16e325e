package app.room.products;

import app.binding.model.Hidable;
import app.button.ButtonModel;
import app.form.TextImageView;
import app.text2.TextItem;

import java.util.List;

/**
 * Contract for the products section: title, product count, view-all button, the rows and the
 * Hidable flag.
 */
public interface ProductsSection extends Hidable {
    TextImageView getProductCount();

    ButtonModel getViewAllButton();

    List<ProductItem> getItems();

    TextItem getTitle();
}
