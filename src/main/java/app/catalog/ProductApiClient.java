/*
 * Builds deferred or immediate HTTP request tasks for six catalog endpoints: product variants,
 * downloads, room configurator, search, product details and FAQ. Every public method has the same
 * shape. It builds an HttpAuthenticated("httpDefault") qualifier and asks the registry for an
 * Interceptor under it. If one is bound, it wraps a request-building provider with it in a
 * DeferredOperation; otherwise it builds the RequestTask right away. Each task takes its
 * collaborators from the same registry and qualifier, its base URL from the configuration resolved
 * with countryUrlPath, and a response parser from one of the find helpers. The registry and
 * countryUrlPath are the only state, and no shown code reassigns either after construction.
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
import app.path.ApiPath;
import app.http.UrlComponent;
import app.product.configurator.ProductVariants;
import app.product.configurator.ProductVariantsConverter;
import app.product.download.ProductDownloadDataAdapter;
import app.product.download.ProductDownloadSource;
import app.search.ProductSearchResult;
import app.search.ProductSearchResultAdapter;
import app.product3.ProductData;
import app.product3.ProductSerializer;
import app.products.ProductFaqList;
import app.products.ProductFaqListAdapter;
import brinorex.AbstractResponse;
import brinorex.ResponseConverter;
import bridge.MessageBridge;
import errormapping.ErrorMapper;

/**
 * Builds the product catalog requests from the services registered in the injector.
 * When a cache is registered, each request is created through a provider that is wrapped together with the cache.
 */
public final class ProductApiClient implements CatalogApi {
    /**
     * Holds the injector passed to the constructor. Every collaborator and parser is looked up
     * here, each ApiPath is built against it, and it supplies the configuration that resolves the
     * base URL.
     */
    private final ServiceRegistry client;
    /**
     * Key passed to the configuration's resolve call to get the base URL of every request. It is
     * read each time a request is built, including inside deferred providers.
     */
    private String countryUrlPath;

    /**
     * Stores both arguments without checks. A null injector only fails later, with a
     * NullPointerException at the first method that resolves a service.
     */
    public ProductApiClient(ServiceRegistry injector, String countryUrlPath) {
        this.client = injector;
        this.countryUrlPath=countryUrlPath;
    }
    /**
     * Returns the registered ProductSerializer, or a new default one when the registry returns
     * null. The fallback is not kept, so each call without a registration makes a fresh instance.
     * The other find helpers follow the same pattern for their own parser types.
     */
    private ProductSerializer findDetails() {
        var details = client.resolveClass(ProductSerializer.class);
        return details == null ? new ProductSerializer() : details;
    }

    private ProductVariantsConverter findVariants() {
        var variants = client.resolveClass(ProductVariantsConverter.class);
        return variants == null ? new ProductVariantsConverter() : variants;
    }

    private ProductDownloadDataAdapter findDownload() {
        var download = client.resolveClass(ProductDownloadDataAdapter.class);
        return download == null ? new ProductDownloadDataAdapter() : download;
    }

    private ProductFaqListAdapter findFaq() {
        var faq = client.resolveClass(ProductFaqListAdapter.class);
        return faq == null ? new ProductFaqListAdapter() : faq;
    }

    /**
     * The room configurator parser is whichever ResponseConverter the registry holds, looked up by
     * that general type rather than by a type specific to this endpoint.
     */
    private ResponseConverter findRoomConfigurator() {
        var configurator = client.resolveClass(ResponseConverter.class);
        return configurator == null ? new ResponseConverter() : configurator;
    }

    private ProductSearchResultAdapter findSearch() {
        var search = client.resolveClass(ProductSearchResultAdapter.class);
        return search == null ? new ProductSearchResultAdapter() : search;
    }

    /**
     * Requests the variants of one product. Both branches below build the same request, so any
     * change to the path, parameters or builder chain must be made in each. Example: productId
     * "123", fields "FULL", lang "en" and productType "kitchen" bind {productId} to "123" and add
     * fields, lang and productType through query calls in that order.
     */
    @Override
    public Task<ProductVariants> fetchVariants(final String fields, final String lang, final String productId, final String productType) {
        // One qualifier instance scopes every lookup in this method, so the interceptor and all
        // request collaborators come from the same "httpDefault" authenticated binding.
        final var annotations = AnnotationValues.builder(HttpAuthenticated.class)
                .put("value", "httpDefault")
                .build();

        // A null result means no interceptor is bound under this qualifier, and it alone decides
        // between the deferred and the immediate branch.
        final var cache = client.resolveClassWithScope(Interceptor.class, annotations);

        if (cache != null) {
            // In this branch nothing is built yet. The path and every collaborator are resolved
            // only when create() runs, and each such call resolves them again and yields a new
            // RequestTask. The captured arguments are final, so any later create() sees the same
            // inputs.
            return new DeferredOperation<>(new DeferredOperation.Provider<ProductVariants>() {
                @Override
                public Task<ProductVariants> create() {
                    // {productId} is the only placeholder bound with param; {countryUrlPath} gets
                    // no param call and the template goes to build(client) as it stands.
                    var path = ApiPath.of("{countryUrlPath}/products/{productId}/variants")
                            .param("productId", productId, UrlComponent.PATH_SEGMENT)
                            .query("fields", fields)
                            .query("lang", lang)
                            .query("productType", productType)
                            .build(client);

                    // The base URL and the endpoint path reach the builder separately: url gets
                    // the resolved country base, config gets the path with its query entries.
                    // Every request in this class uses USE_PROTOCOL_CACHE_POLICY.
                    return RequestTask.<ProductVariants>builder()
                            .url(client.getConfiguration().resolve(countryUrlPath))
                            .scheme(client.resolveClassWithScope(OrderedQueue.class, annotations))
                            .headers(client.resolveClassWithScope(OperationSource.class, annotations))
                            .handler(client.resolveClassWithScope(SerialDelegate.class, annotations))
                            .method(client.resolveClassWithScope(HttpClient.class, annotations))
                            .cache(client.resolveClassWithScope(MessageBridge.class, annotations))
                            .config(path)
                            .parser(findVariants())
                            .policy(client.resolveClassWithScope(ErrorMapper.class, annotations))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cache);
        } else {
            // With no interceptor bound, the same path as in the deferred branch is built now, at
            // call time.
            var path = ApiPath.of("{countryUrlPath}/products/{productId}/variants")
                    .param("productId", productId, UrlComponent.PATH_SEGMENT)
                    .query("fields", fields)
                    .query("lang", lang)
                    .query("productType", productType)
                    .build(client);

            // Each collaborator is resolved once for this task, and whatever the registry returns,
            // including null, is passed to the builder unchecked here.
            return RequestTask.<ProductVariants>builder()
                    .url(client.getConfiguration().resolve(countryUrlPath))
                    .scheme(client.resolveClassWithScope(OrderedQueue.class, annotations))
                    .headers(client.resolveClassWithScope(OperationSource.class, annotations))
                    .handler(client.resolveClassWithScope(SerialDelegate.class, annotations))
                    .method(client.resolveClassWithScope(HttpClient.class, annotations))
                    .cache(client.resolveClassWithScope(MessageBridge.class, annotations))
                    .config(path)
                    .parser(findVariants())
                    .policy(client.resolveClassWithScope(ErrorMapper.class, annotations))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }
    }

    /**
     * Requests the download data for one product, parsed by the adapter from findDownload. The
     * argument order is lang then productId.
     */
    @Override
    public Task<ProductDownloadSource> fetchDownloads(final String lang, final String productId) {
        final var annotations = AnnotationValues.builder(HttpAuthenticated.class)
                .put("value", "httpDefault")
                .build();

        final var cache = client.resolveClassWithScope(Interceptor.class, annotations);

        // Same branch choice as fetchVariants: a bound interceptor defers the build into the
        // provider, otherwise the task is built at once.
        if (cache != null) {
            return new DeferredOperation<>(new DeferredOperation.Provider<ProductDownloadSource>() {
                @Override
                public Task<ProductDownloadSource> create() {
                    // Example: lang "de" and productId "A1" bind {productId} to "A1" and add a
                    // single lang query entry.
                    var path = ApiPath.of("{countryUrlPath}/products/{productId}/download")
                            .param("productId", productId, UrlComponent.PATH_SEGMENT)
                            .query("lang", lang)
                            .build(client);

                    return RequestTask.<ProductDownloadSource>builder()
                            .url(client.getConfiguration().resolve(countryUrlPath))
                            .scheme(client.resolveClassWithScope(OrderedQueue.class, annotations))
                            .headers(client.resolveClassWithScope(OperationSource.class, annotations))
                            .handler(client.resolveClassWithScope(SerialDelegate.class, annotations))
                            .method(client.resolveClassWithScope(HttpClient.class, annotations))
                            .cache(client.resolveClassWithScope(MessageBridge.class, annotations))
                            .config(path)
                            .parser(findDownload())
                            .policy(client.resolveClassWithScope(ErrorMapper.class, annotations))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cache);
        } else {
            // Must stay identical to the provider body above, since callers get one branch or the
            // other depending only on whether an interceptor is bound.
            var path = ApiPath.of("{countryUrlPath}/products/{productId}/download")
                    .param("productId", productId, UrlComponent.PATH_SEGMENT)
                    .query("lang", lang)
                    .build(client);

            return RequestTask.<ProductDownloadSource>builder()
                    .url(client.getConfiguration().resolve(countryUrlPath))
                    .scheme(client.resolveClassWithScope(OrderedQueue.class, annotations))
                    .headers(client.resolveClassWithScope(OperationSource.class, annotations))
                    .handler(client.resolveClassWithScope(SerialDelegate.class, annotations))
                    .method(client.resolveClassWithScope(HttpClient.class, annotations))
                    .cache(client.resolveClassWithScope(MessageBridge.class, annotations))
                    .config(path)
                    .parser(findDownload())
                    .policy(client.resolveClassWithScope(ErrorMapper.class, annotations))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }
    }

    /**
     * Loads the room configurator's questions (the steps and their choices) for the language; no
     * path parameter.
     */
    @Override
    public Task<AbstractResponse> fetchRoomConfigurator(final String lang) {
        final var annotations = AnnotationValues.builder(HttpAuthenticated.class)
                .put("value", "httpDefault")
                .build();
        final var cache = client.resolveClassWithScope(Interceptor.class, annotations);

        // Unlike the other methods, the request is written once as a provider and reused by both
        // paths, so the deferred and immediate requests cannot drift apart.
        DeferredOperation.Provider<AbstractResponse> request = new DeferredOperation.Provider<AbstractResponse>() {
            @Override
            public Task<AbstractResponse> create() {
                // The only endpoint with no {productId} segment; lang is its sole query entry.
                var path = ApiPath.of("{countryUrlPath}/roomconfigurator")
                        .query("lang", lang)
                        .build(client);

                return RequestTask.<AbstractResponse>builder()
                        .url(client.getConfiguration().resolve(countryUrlPath))
                        .scheme(client.resolveClassWithScope(OrderedQueue.class, annotations))
                        .headers(client.resolveClassWithScope(OperationSource.class, annotations))
                        .handler(client.resolveClassWithScope(SerialDelegate.class, annotations))
                        .method(client.resolveClassWithScope(HttpClient.class, annotations))
                        .cache(client.resolveClassWithScope(MessageBridge.class, annotations))
                        .config(path)
                        .parser(findRoomConfigurator())
                        .policy(client.resolveClassWithScope(ErrorMapper.class, annotations))
                        .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                        .build();
            }
        };
        // Without an interceptor, create() is called directly, so the task is built eagerly by the
        // same code the deferred path would run later.
        return cache != null ? new DeferredOperation<>(request, cache) : request.create();
    }

    /**
     * Searches products. pageSize arrives as a String and is added as a query entry without being
     * parsed or range-checked here.
     */
    @Override
    public Task<ProductSearchResult> searchProducts(final String fields, final String lang, final String pageSize, final String query) {
        final var annotations = AnnotationValues.builder(HttpAuthenticated.class)
                .put("value", "httpDefault")
                .build();

        final var cache = client.resolveClassWithScope(Interceptor.class, annotations);

        if (cache != null) {
            return new DeferredOperation<>(new DeferredOperation.Provider<ProductSearchResult>() {
                @Override
                public Task<ProductSearchResult> create() {
                    // Example: fields "BASIC", lang "en", pageSize "20" and query "sofa" add four
                    // query entries in that call order. The template has no placeholder besides
                    // {countryUrlPath}.
                    var path = ApiPath.of("{countryUrlPath}/products/searchV2")
                            .query("fields", fields)
                            .query("lang", lang)
                            .query("pageSize", pageSize)
                            .query("query", query)
                            .build(client);

                    return RequestTask.<ProductSearchResult>builder()
                            .url(client.getConfiguration().resolve(countryUrlPath))
                            .scheme(client.resolveClassWithScope(OrderedQueue.class, annotations))
                            .headers(client.resolveClassWithScope(OperationSource.class, annotations))
                            .handler(client.resolveClassWithScope(SerialDelegate.class, annotations))
                            .method(client.resolveClassWithScope(HttpClient.class, annotations))
                            .cache(client.resolveClassWithScope(MessageBridge.class, annotations))
                            .config(path)
                            .parser(findSearch())
                            .policy(client.resolveClassWithScope(ErrorMapper.class, annotations))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cache);
        } else {
            // Same four query entries as the deferred branch, built immediately.
            var path = ApiPath.of("{countryUrlPath}/products/searchV2")
                    .query("fields", fields)
                    .query("lang", lang)
                    .query("pageSize", pageSize)
                    .query("query", query)
                    .build(client);

            return RequestTask.<ProductSearchResult>builder()
                    .url(client.getConfiguration().resolve(countryUrlPath))
                    .scheme(client.resolveClassWithScope(OrderedQueue.class, annotations))
                    .headers(client.resolveClassWithScope(OperationSource.class, annotations))
                    .handler(client.resolveClassWithScope(SerialDelegate.class, annotations))
                    .method(client.resolveClassWithScope(HttpClient.class, annotations))
                    .cache(client.resolveClassWithScope(MessageBridge.class, annotations))
                    .config(path)
                    .parser(findSearch())
                    .policy(client.resolveClassWithScope(ErrorMapper.class, annotations))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }
    }

    /**
     * Loads one product's details, parsed by findDetails. Its parameter order is productId,
     * fields, lang; it is the only method here that puts productId first.
     */
    @Override
    public Task<ProductData> fetchProduct(final String productId, final String fields, final String lang) {
        final var annotations = AnnotationValues.builder(HttpAuthenticated.class)
                .put("value", "httpDefault")
                .build();

        final var cache = client.resolveClassWithScope(Interceptor.class, annotations);

        if (cache != null) {
            return new DeferredOperation<>(new DeferredOperation.Provider<ProductData>() {
                @Override
                public Task<ProductData> create() {
                    // The path is the bare product resource: {productId} bound, plus fields and
                    // lang as query entries.
                    var path = ApiPath.of("{countryUrlPath}/products/{productId}")
                            .param("productId", productId, UrlComponent.PATH_SEGMENT)
                            .query("fields", fields)
                            .query("lang", lang)
                            .build(client);

                    return RequestTask.<ProductData>builder()
                            .url(client.getConfiguration().resolve(countryUrlPath))
                            .scheme(client.resolveClassWithScope(OrderedQueue.class, annotations))
                            .headers(client.resolveClassWithScope(OperationSource.class, annotations))
                            .handler(client.resolveClassWithScope(SerialDelegate.class, annotations))
                            .method(client.resolveClassWithScope(HttpClient.class, annotations))
                            .cache(client.resolveClassWithScope(MessageBridge.class, annotations))
                            .config(path)
                            .parser(findDetails())
                            .policy(client.resolveClassWithScope(ErrorMapper.class, annotations))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cache);
        } else {
            // Eager copy of the deferred path above; keep both in step.
            var path = ApiPath.of("{countryUrlPath}/products/{productId}")
                    .param("productId", productId, UrlComponent.PATH_SEGMENT)
                    .query("fields", fields)
                    .query("lang", lang)
                    .build(client);

            return RequestTask.<ProductData>builder()
                    .url(client.getConfiguration().resolve(countryUrlPath))
                    .scheme(client.resolveClassWithScope(OrderedQueue.class, annotations))
                    .headers(client.resolveClassWithScope(OperationSource.class, annotations))
                    .handler(client.resolveClassWithScope(SerialDelegate.class, annotations))
                    .method(client.resolveClassWithScope(HttpClient.class, annotations))
                    .cache(client.resolveClassWithScope(MessageBridge.class, annotations))
                    .config(path)
                    .parser(findDetails())
                    .policy(client.resolveClassWithScope(ErrorMapper.class, annotations))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }
    }

    /**
     * Loads a product's FAQ list, parsed by findFaq. It has the same argument order and path shape
     * as fetchDownloads, with "faq" as the last segment.
     */
    @Override
    public Task<ProductFaqList> fetchFaq(final String lang, final String productId) {
        final var annotations = AnnotationValues.builder(HttpAuthenticated.class)
                .put("value", "httpDefault")
                .build();

        final var cache = client.resolveClassWithScope(Interceptor.class, annotations);

        if (cache != null) {
            return new DeferredOperation<>(new DeferredOperation.Provider<ProductFaqList>() {
                @Override
                public Task<ProductFaqList> create() {
                    var path = ApiPath.of("{countryUrlPath}/products/{productId}/faq")
                            .param("productId", productId, UrlComponent.PATH_SEGMENT)
                            .query("lang", lang)
                            .build(client);

                    return RequestTask.<ProductFaqList>builder()
                            .url(client.getConfiguration().resolve(countryUrlPath))
                            .scheme(client.resolveClassWithScope(OrderedQueue.class, annotations))
                            .headers(client.resolveClassWithScope(OperationSource.class, annotations))
                            .handler(client.resolveClassWithScope(SerialDelegate.class, annotations))
                            .method(client.resolveClassWithScope(HttpClient.class, annotations))
                            .cache(client.resolveClassWithScope(MessageBridge.class, annotations))
                            .config(path)
                            .parser(findFaq())
                            .policy(client.resolveClassWithScope(ErrorMapper.class, annotations))
                            .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                            .build();
                }
            }, cache);
        } else {
            // Identical to the provider's path; only a bound interceptor selects one over the
            // other.
            var path = ApiPath.of("{countryUrlPath}/products/{productId}/faq")
                    .param("productId", productId, UrlComponent.PATH_SEGMENT)
                    .query("lang", lang)
                    .build(client);

            return RequestTask.<ProductFaqList>builder()
                    .url(client.getConfiguration().resolve(countryUrlPath))
                    .scheme(client.resolveClassWithScope(OrderedQueue.class, annotations))
                    .headers(client.resolveClassWithScope(OperationSource.class, annotations))
                    .handler(client.resolveClassWithScope(SerialDelegate.class, annotations))
                    .method(client.resolveClassWithScope(HttpClient.class, annotations))
                    .cache(client.resolveClassWithScope(MessageBridge.class, annotations))
                    .config(path)
                    .parser(findFaq())
                    .policy(client.resolveClassWithScope(ErrorMapper.class, annotations))
                    .cachePolicy(HttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY)
                    .build();
        }
    }
}
