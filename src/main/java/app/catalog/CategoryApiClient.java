/*
 * Builds the HTTP request tasks behind CategoryApi for the category list and for one category's
 * products. Each call looks up an Interceptor under the "httpDefault" HttpAuthenticated scope; if
 * one exists, construction is wrapped in a DeferredOperation whose create builds the request
 * later, otherwise the RequestTask is built at once. Both paths take the base URL from the
 * client's locale, pull queue, headers, delegate, HTTP client, bridge and error mapper from the
 * ServiceRegistry under that scope, and parse with a registered serializer or a new one.
 */
package app.catalog;

import annotation.AnnotationValues;
import annotation.HttpAuthenticated;

import interceptor.Interceptor;

import app.di2.ServiceRegistry;

import app.http.HttpClient;
import app.http.HttpOperation;

import app.operation.DeferredOperation;
import app.operation.OperationSource;
import app.operation.OrderedQueue;
import app.operation.RequestTask;
import app.operation.SerialDelegate;
import app.operation.Task;

import app.product3.CategoryList;
import app.product3.Product;
import app.product3.ProductCatalogSerializer;
import app.product3.CategoryListSerializer;

import app.path.ApiPath;
import app.http.UrlComponent;

import bridge.MessageBridge;

import errormapping.ErrorMapper;

public final class CategoryApiClient implements CategoryApi {
    private final ServiceRegistry services;
    /**
     * Locale given at construction; it picks the base URL through the registry's configuration,
     * apart from the lang argument each fetch sends as a query parameter.
     */
    private String locale;

    public CategoryApiClient(ServiceRegistry services, String locale) {
        this.services = services;
        this.locale = locale;
    }

    /**
     * These static accessors let the anonymous providers below reach the instance's fields and
     * private helpers through CategoryApiClient.this.
     */
    static String getCountry(CategoryApiClient client) {
        return client.locale;
    }

    static ServiceRegistry getServices(CategoryApiClient client) {
        return client.services;
    }

    static CategoryListSerializer getSettings(CategoryApiClient client) {
        return client.resolveSettings();
    }

    static ProductCatalogSerializer getDefaults(CategoryApiClient client) {
        return client.resolveDefaults();
    }

    /**
     * Uses the registry's CategoryListSerializer when one is registered and a new default instance
     * when the lookup gives null, so the category list request always has a parser.
     */
    private CategoryListSerializer resolveSettings() {
        CategoryListSerializer productSettings = this.services.resolveClass(CategoryListSerializer.class);
        return productSettings == null ? new CategoryListSerializer() : productSettings;
    }

    /**
     * Same fallback for the products parser: a registered ProductCatalogSerializer or a new one.
     */
    private ProductCatalogSerializer resolveDefaults() {
        ProductCatalogSerializer productCatalogSerializer = this.services.resolveClass(ProductCatalogSerializer.class);
        return productCatalogSerializer == null ? new ProductCatalogSerializer() : productCatalogSerializer;
    }

    /**
     * The third argument becomes the lang query parameter; CategoryRepositoryImpl passes the
     * settings locale string here and "FULL" as fields.
     */
    public Task<Product> fetchCategoryProducts(String categoryId, String fields, String lang) {
        Task task;
        // One scope value serves the interceptor lookup and every dependency lookup, so all of
        // them come from the same "httpDefault" binding.
        final AnnotationValues values = AnnotationValues.builder(HttpAuthenticated.class).put("value", "httpDefault").build();
        Interceptor cache = this.services.resolveClassWithScope(Interceptor.class, values);
        // With an interceptor, the path, registry lookups and parser are resolved inside create,
        // when the deferred operation calls it, not when fetchCategoryProducts runs.
        if (cache != null) {
            // build the request only when the cached operation needs it
            task = new DeferredOperation(new DeferredOperation.Provider<Product>() {
                public Task<Product> create() {
                    // categoryId fills its placeholder as a path segment and fields and lang are
                    // added as query parameters; the template is then built against the registry.
                    ApiPath apiPath = ApiPath.of("{countryUrlPath}/catalogs/exampleWebCatalog/NA-Web-Staged/categories/{categoryId}/products").param("categoryId", categoryId, UrlComponent.PATH_SEGMENT).query("fields", fields).query("lang", lang).build(CategoryApiClient.getServices(CategoryApiClient.this));
                    // The base URL comes from the constructor locale, not from lang, so the two
                    // can differ.
                    return RequestTask.<Product>builder().url(CategoryApiClient.getServices(CategoryApiClient.this).getConfiguration().resolve(CategoryApiClient.getCountry(CategoryApiClient.this)))
                            .scheme(CategoryApiClient.getServices(CategoryApiClient.this).resolveClassWithScope(OrderedQueue.class, values))
                            .headers(CategoryApiClient.getServices(CategoryApiClient.this).resolveClassWithScope(OperationSource.class, values))
                            .handler(CategoryApiClient.getServices(CategoryApiClient.this).resolveClassWithScope(SerialDelegate.class, values))
                            .method(CategoryApiClient.getServices(CategoryApiClient.this).resolveClassWithScope(HttpClient.class, values))
                            .cache(CategoryApiClient.getServices(CategoryApiClient.this).resolveClassWithScope(MessageBridge.class, values))
                            .config(apiPath).parser(CategoryApiClient.getDefaults(CategoryApiClient.this))
                            .policy(CategoryApiClient.getServices(CategoryApiClient.this).resolveClassWithScope(ErrorMapper.class, values))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, cache);
        } else {
            // Builds the same request as the deferred branch at once; the two builder chains must
            // stay identical, or requests would differ by whether an interceptor is registered.
            ApiPath apiPath = ApiPath.of("{countryUrlPath}/catalogs/exampleWebCatalog/NA-Web-Staged/categories/{categoryId}/products").param("categoryId", categoryId, UrlComponent.PATH_SEGMENT).query("fields", fields).query("lang", lang).build(this.services);
            task = RequestTask.<Product>builder().url(this.services.getConfiguration().resolve(this.locale))
                    .scheme(this.services.resolveClassWithScope(OrderedQueue.class, values))
                    .headers(this.services.resolveClassWithScope(OperationSource.class, values))
                    .handler(this.services.resolveClassWithScope(SerialDelegate.class, values))
                    .method(this.services.resolveClassWithScope(HttpClient.class, values))
                    .cache(this.services.resolveClassWithScope(MessageBridge.class, values))
                    .config(apiPath).parser(resolveDefaults())
                    .policy(this.services.resolveClassWithScope(ErrorMapper.class, values))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        }
        // Either branch yields a Task for Product; the raw Task local only joins the two.
        return task;
    }

    /**
     * Same two-branch shape as fetchCategoryProducts, with the catalog root path, only the lang
     * query, and the CategoryListSerializer parser.
     */
    public Task<CategoryList> fetchCategories(String lang) {
        Task task;
        final AnnotationValues values = AnnotationValues.builder(HttpAuthenticated.class).put("value", "httpDefault").build();
        Interceptor cache = this.services.resolveClassWithScope(Interceptor.class, values);
        if (cache != null) {
            // build the request only when the cached operation needs it
            task = new DeferredOperation(new DeferredOperation.Provider<CategoryList>() {
                public Task<CategoryList> create() {
                    // The path has no placeholder besides {countryUrlPath}; lang is the only query
                    // parameter.
                    ApiPath apiPath = ApiPath.of("{countryUrlPath}/catalogs/exampleWebCatalog/NA-Web-Staged/").query("lang", lang).build(CategoryApiClient.getServices(CategoryApiClient.this));
                    return RequestTask.<CategoryList>builder().url(CategoryApiClient.getServices(CategoryApiClient.this).getConfiguration().resolve(CategoryApiClient.getCountry(CategoryApiClient.this)))
                            .scheme(CategoryApiClient.getServices(CategoryApiClient.this).resolveClassWithScope(OrderedQueue.class, values))
                            .headers(CategoryApiClient.getServices(CategoryApiClient.this).resolveClassWithScope(OperationSource.class, values))
                            .handler(CategoryApiClient.getServices(CategoryApiClient.this).resolveClassWithScope(SerialDelegate.class, values))
                            .method(CategoryApiClient.getServices(CategoryApiClient.this).resolveClassWithScope(HttpClient.class, values))
                            .cache(CategoryApiClient.getServices(CategoryApiClient.this).resolveClassWithScope(MessageBridge.class, values))
                            .config(apiPath).parser(CategoryApiClient.getSettings(CategoryApiClient.this))
                            .policy(CategoryApiClient.getServices(CategoryApiClient.this).resolveClassWithScope(ErrorMapper.class, values))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
                }
            }, cache);
        } else {
            // Direct build of the same category-list request, used when no interceptor is
            // registered.
            ApiPath apiPath = ApiPath.of("{countryUrlPath}/catalogs/exampleWebCatalog/NA-Web-Staged/").query("lang", lang).build(this.services);
            task = RequestTask.<CategoryList>builder().url(this.services.getConfiguration().resolve(this.locale))
                    .scheme(this.services.resolveClassWithScope(OrderedQueue.class, values))
                    .headers(this.services.resolveClassWithScope(OperationSource.class, values))
                    .handler(this.services.resolveClassWithScope(SerialDelegate.class, values))
                    .method(this.services.resolveClassWithScope(HttpClient.class, values))
                    .cache(this.services.resolveClassWithScope(MessageBridge.class, values))
                    .config(apiPath).parser(resolveSettings())
                    .policy(this.services.resolveClassWithScope(ErrorMapper.class, values))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY).build();
        }
        return task;
    }
}
