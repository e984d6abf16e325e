/*
 * Hidable content exposing a breadcrumb and a list of product sections.
 */
package app.productlist;

import java.util.List;

import app.binding.model.Hidable;

public interface ProductContent extends Hidable {
    Breadcrumb getBreadcrumb();
    
    List<ProductListContent> getProductSections();
}
