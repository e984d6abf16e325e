/*
 * Read-only contract for one titled, observable product section; ProductSection implements it for
 * data binding.
 */
package app.productlist;

import androidx.databinding.Observable;
import app.property.ViewModelHolder;
import app.text2.TextItem;

import java.util.List;

@SuppressWarnings({"UnusedDeclaration", "unchecked"})
public interface ProductListContent extends ViewModelHolder, Observable {
    public List<ProductItem> getProductItems();
    public TextItem getTitle();
}
