/*
 * Category reads for the app: the whole category list and the products of one category uri, each
 * as an observable OperationResult.
 */
package app.catalog;

import app.operation.OperationResult;

import app.product3.CategoryList;
import app.product3.Product;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface CategoryRepository {
    SCRATCHObservable<OperationResult<CategoryList>> getCategoryList();
    SCRATCHObservable<OperationResult<Product>> getCategoryProducts(String categoryUri);
}
