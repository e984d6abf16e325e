/*
 * Observable view-model holder for one list entry carrying a breadcrumb, a product, a header text
 * and an ItemType.
 */
package app.productlist;

import androidx.databinding.Observable;

import app.property.ViewModelHolder;
import app.text2.TextItem;

public interface SectionItem extends ViewModelHolder, Observable {
    Breadcrumb getBreadcrumb();
    
    ProductItem getProduct();
    
    TextItem getHeader();
    
    ItemType getItemType();
}
