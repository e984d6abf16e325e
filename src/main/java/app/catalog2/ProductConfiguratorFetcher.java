/*
 * Cached data source for the variants of one product configurator in one market. fetch asks the
 * catalog repository by configurator id and market URL, then wraps the variants together with the
 * market type; the cache file is named from both values, so each pair is stored apart. Stored
 * copies count as fresh for one hour.
 */
package app.catalog2;

import app.catalog.CatalogRepository;
import app.content.StringUtils;
import app.datasource.CachedDataSource;
import app.events3.ValueFunction;
import app.operation.MutableResult;
import app.operation.OperationResult;
import app.product.configurator.MutableProductVariantsWithType;
import app.product.configurator.ProductVariants;
import app.product.configurator.ProductVariantsWithType;
import app.product3.ProductType;
import app.product3.ProductTypeInfo;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileResult;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.concurrent.TimeUnit;

public class ProductConfiguratorFetcher extends CachedDataSource<ProductVariantsWithType> {
    CatalogRepository productService;

    /**
     * Built from a code string in one constructor or taken as given in the other; its URL feeds
     * both the request and the cache file name.
     */
    private final ProductTypeInfo market;
    private final String configuratorId;

    /**
     * One hour, 3,600,000 ms.
     */
    private static final long CACHE_DURATION = TimeUnit.HOURS.toMillis(1);

    public ProductConfiguratorFetcher(String configuratorId, String market) {
        // Converted once here, so fetch and createRequest both see the converted id.
        this.configuratorId = StringUtils.slashToPlus(configuratorId);
        this.market = ProductType.builder().withCode(market).build();
    }

    public ProductConfiguratorFetcher(String configuratorId, ProductTypeInfo market) {
        this.configuratorId = StringUtils.slashToPlus(configuratorId);
        this.market = market;
    }

    @Override
    protected SCRATCHObservable<OperationResult<ProductVariantsWithType>> fetch(CancellableGroup g) {
        return productService.getVariants(configuratorId, market.getUrl())
                .map(new ValueFunction<OperationResult<ProductVariants>, OperationResult<ProductVariantsWithType>>() {
                    @Override
                    public OperationResult<ProductVariantsWithType> apply(OperationResult<ProductVariants> prc) {
                        // On success the variants are paired with the market, so the cached value
                        // records which market they belong to; on failure only the errors are
                        // carried over.
                        if (prc.isSuccess()) {
                            ProductVariantsWithType variants = MutableProductVariantsWithType.newBuilder()
                                    .withProductType(market)
                                    .withProductVariants(prc.getValue())
                                    .build();

                            return new MutableResult<>(variants);
                        }

                        return new MutableResult<>(prc.getErrors());
                    }
                });
    }

    @Override
    protected ResourcePath createRequest(FilePathFactory pf) {
        // Example: id "x" and market URL "y" give "product_configurator_x_y".
        return pf.createDescriptor(getStoragePath(), "product_configurator_" + configuratorId + "_" + market.getUrl());
    }

    @Override
    protected Class<ProductVariantsWithType> getResponseClass() {
        return ProductVariantsWithType.class;
    }

    @Override
    protected boolean isCacheValid(FileResult<ProductVariantsWithType> fileResult) {
        return isFresh(fileResult, CACHE_DURATION);
    }
}
