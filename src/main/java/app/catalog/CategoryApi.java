/*
 * Declares the two authenticated category calls, each returning a Task; CategoryApiClient builds
 * the HTTP requests behind them.
 */
package app.catalog;

import annotation.HttpAuthenticated;

import app.operation.Task;

import app.product3.CategoryList;
import app.product3.Product;

public interface CategoryApi {
    @HttpAuthenticated
    Task<CategoryList> fetchCategories(String country);
    @HttpAuthenticated
    Task<Product> fetchCategoryProducts(String categoryId, String fields, String country);
}
