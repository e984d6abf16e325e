/*
 * Turns catalog requests into cached tasks: each method reads the locale from settings, asks
 * CatalogApi for a Task and hands it to TaskCache.startTask under a string key, returning that
 * task's observable. The key decides which calls share a result, so it holds the locale and the
 * ids; search alone uses one fixed key.
 */
package app.catalog;

import brinorex.AbstractResponse;
import cache2.TaskCache;

import app.operation.OperationResult;

import app.product3.ProductData;

import app.product.configurator.ProductVariants;

import app.product.download.ProductDownloadSource;

import app.products.ProductFaqList;

import app.search.ProductSearchResult;

import app.settings.SettingsService;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public class CatalogRepositoryImpl extends TaskCache implements CatalogRepository {
    private final CatalogApi api;
    private final SettingsService config;

    public CatalogRepositoryImpl(CatalogApi api, SettingsService config) {
        this.api = api;
        this.config = config;
    }

    /**
     * The locale's toString, e.g. en_US, is both the country argument to the API and part of every
     * cache key except the search key.
     */
    private String getCountryCode() {
        return this.config.getLocale().toString();
    }

    public SCRATCHObservable<OperationResult<ProductData>> getProduct(String productId) {
        // The key has an underscore after the prefix, unlike the other keys here, then the locale
        // and a colon before the id.
        String countryCode = getCountryCode();
        return startTask("fetchProduct_" + countryCode + ":" + productId, this.api.fetchProduct(productId, "FULL", countryCode), CacheStrategy.USE_CACHED).getObservable();
    }

    public SCRATCHObservable<OperationResult<ProductSearchResult>> searchProducts(String query) {
        // Upper-cased before sending, so "tv" and "TV" give the same request.
        String qry = query.toUpperCase();
        // Every query shares the one key "searchProducts" with CANCEL_CACHED, unlike the
        // USE_CACHED locale-and-id keys elsewhere; in each method the API Task is built before
        // startTask sees the key.
        return startTask("searchProducts", this.api.searchProducts("BASIC", getCountryCode(), "200", qry), CacheStrategy.CANCEL_CACHED).getObservable();
    }

    public SCRATCHObservable<OperationResult<ProductFaqList>> getFaq(String productId) {
        String countryCode = getCountryCode();
        // For id "p1" in en_US the key is "fetchFaqen_US:p1".
        return startTask("fetchFaq" + countryCode + ":" + productId, this.api.fetchFaq(countryCode, productId), CacheStrategy.USE_CACHED).getObservable();
    }

    public SCRATCHObservable<OperationResult<ProductDownloadSource>> getDownloads(String productId) {
        String countryCode = getCountryCode();
        return startTask("fetchDownloads" + countryCode + ":" + productId, this.api.fetchDownloads(countryCode, productId), CacheStrategy.USE_CACHED).getObservable();
    }

    public SCRATCHObservable<OperationResult<AbstractResponse>> getRoomConfigurator() {
        String countryCode = getCountryCode();
        return startTask("fetchRoomConfigurator" + countryCode, this.api.fetchRoomConfigurator(countryCode), CacheStrategy.USE_CACHED).getObservable();
    }

    public SCRATCHObservable<OperationResult<ProductVariants>> getVariants(String productUri, String productId) {
        // The key prefixes the uri with the locale and its length, e.g. "p1" and "42" in en_US give
        // "fetchVariantsen_US:2:p142".
        String countryCode = getCountryCode();
        // The length keeps uri and id apart though they are joined with no separator: uri "p14"
        // with id "2" gives "...:3:p142", not the "...:2:p142" of "p1" and "42"; a null uri gives
        // -1 and the text "null".
        return startTask("fetchVariants" + countryCode + ":" + (productUri == null ? -1 : productUri.length()) + ":" + productUri + productId, this.api.fetchVariants("FULL", countryCode, productUri, productId), CacheStrategy.USE_CACHED).getObservable();
    }
}
