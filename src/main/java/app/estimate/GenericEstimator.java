/*
 * Base model for a generic estimator, identified by type and token, holding recommended products
 * and optional cloud data. Its helpers classify state from those getters. The with-methods return
 * modified copies built through MutableGenericEstimator.builderFrom, leaving the receiver
 * unchanged.
 */
package app.estimate;

import app.cloud.CloudDataBase;
import app.survey2.EstimatorType;
import com.annimon.stream.Stream;
import checkout.ProductEntry;
import java.util.List;

abstract public class GenericEstimator {
    public abstract EstimatorType getEstimator();

    public abstract String getEstimatorToken();

    public abstract List<ProductEntry> getRecommendedProducts();

    public abstract CloudDataBase getCloudData();

    public boolean hasRecommendedProducts() {
        return !getRecommendedProducts().isEmpty();
    }

    public boolean hasProductsAndCloudData() {
        return hasRecommendedProducts() && getCloudData() != null;
    }

    /**
     * When products are present, exactly one of this and hasProductsAndCloudData is true; with no
     * products both are false.
     */
    public boolean hasProductsWithoutCloudData() {
        return hasRecommendedProducts() && getCloudData() == null;
    }

    public GenericEstimator withRecommendedProducts(List<ProductEntry> copyFrom) {
        List<ProductEntry> products = Stream.of(copyFrom).map(input -> input.copy()).toList();
        return MutableGenericEstimator.builderFrom(this)
                .recommendedProducts(products)
                .build();
    }

    public GenericEstimator withEstimatorToken(final String estimatorToken) {
        return MutableGenericEstimator.builderFrom(this)
                .estimatorToken(estimatorToken)
                .build();
    }
}
