/*
 * Lists the catalog reads offered to the rest of the app, each returning an observable of an
 * OperationResult; callers pass only ids, uris or a query because the implementation takes the
 * locale from settings.
 */
package app.catalog;

import brinorex.AbstractResponse;
import app.operation.OperationResult;

import app.product3.ProductData;

import app.product.configurator.ProductVariants;

import app.product.download.ProductDownloadSource;

import app.products.ProductFaqList;

import app.search.ProductSearchResult;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface CatalogRepository {
    SCRATCHObservable<OperationResult<ProductSearchResult>> searchProducts(String query);
    SCRATCHObservable<OperationResult<ProductData>> getProduct(String productId);
    SCRATCHObservable<OperationResult<ProductFaqList>> getFaq(String productId);
    SCRATCHObservable<OperationResult<ProductDownloadSource>> getDownloads(String productId);
    SCRATCHObservable<OperationResult<AbstractResponse>> getRoomConfigurator();
    SCRATCHObservable<OperationResult<ProductVariants>> getVariants(String productUri, String productId);
}
