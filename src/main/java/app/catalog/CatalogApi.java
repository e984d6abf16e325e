/*
 * Declares the catalog's remote calls, each marked @HttpAuthenticated and returning a Task of the
 * typed response; CatalogRepositoryImpl wraps them in keyed cached tasks and supplies the country
 * from settings.
 */
package app.catalog;

import brinorex.AbstractResponse;
import annotation.HttpAuthenticated;

import app.operation.Task;

import app.product3.ProductData;

import app.product.configurator.ProductVariants;

import app.product.download.ProductDownloadSource;

import app.products.ProductFaqList;

import app.search.ProductSearchResult;

public interface CatalogApi {
    @HttpAuthenticated
    Task<ProductData> fetchProduct(String id, String fields, String country);
    @HttpAuthenticated
    Task<ProductSearchResult> searchProducts(String fields, String country,
                                             String pageSize, String query);
    @HttpAuthenticated
    Task<ProductFaqList> fetchFaq(String country, String id);
    @HttpAuthenticated
    Task<ProductDownloadSource> fetchDownloads(String country, String id);
    @HttpAuthenticated
    Task<AbstractResponse> fetchRoomConfigurator(String country);
    @HttpAuthenticated
    Task<ProductVariants> fetchVariants(String fields, String country, String id,
                                                       String query);
}
