/*
 * Read-only contract for a titled section that lists related product items.
 */
package app.products2;

import app.productdetails3.TitleViewModel;

import java.util.List;

public interface RelatedProductsList extends TitleViewModel {

	List<ProductItem> getProducts();

}
