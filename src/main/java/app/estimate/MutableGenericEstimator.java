/*
 * Concrete, mutable GenericEstimator with a fluent builder. The estimator type and token are
 * copied by reference. Recommended products and cloud data are rebuilt as new objects, so a copy's
 * product list and cloud data are independent of the source. fillDefaults supplies a product list
 * when none is set, and validate requires an estimator type; build runs only fillDefaults.
 */
package app.estimate;

import app.attribute.ListAttributeReader;
import app.cloud.CloudData;
import app.cloud.CloudDataBase;
import app.survey2.EstimatorType;
import checkout.ProductEntry;
import checkout.ProductEntryData;
import com.dralanor.scratch.model.SCRATCHModelNullFieldException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import util.MapBuilder;
import util.UrlUtils;

public class MutableGenericEstimator extends GenericEstimator {
    EstimatorType estimator;
    String estimatorToken;
    List<ProductEntry> recommendedProducts;
    CloudDataBase cloudData;

    /**
     * Calls copyFrom after the empty constructor, so every field starts from the source's values.
     */
    public MutableGenericEstimator(GenericEstimator copyFrom) {
        this();
        copyFrom(copyFrom);
    }

    public static MutableGenericEstimatorBuilder builder() {
        return new MutableGenericEstimatorBuilder();
    }

    /**
     * Starts the builder from a deep copy; GenericEstimator's with-methods then override one
     * field.
     */
    public static MutableGenericEstimatorBuilder builderFrom(GenericEstimator copyFrom) {
        return new MutableGenericEstimatorBuilder(copyFrom);
    }

    /**
     * A null list stays null and null entries stay null. Each other product is rebuilt as a
     * ProductEntryData in a new ArrayList.
     */
    private List<ProductEntry> copyProducts(List<ProductEntry> copyFrom) {
        if (copyFrom == null) { return null; }
        final List<ProductEntry> result = new ArrayList<ProductEntry>();
        for (ProductEntry item : copyFrom) {
            result.add(item == null ? null : new ProductEntryData(item));
        }
        return result;
    }

    @Override
    public CloudDataBase getCloudData() {
        return cloudData;
    }

    @Override
    public EstimatorType getEstimator() {
        return estimator;
    }

    @Override
    public String getEstimatorToken() {
        return estimatorToken;
    }

    /**
     * Checks for exactly the same class, then compares type, token, product list and cloud data
     * null-safely in that order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if ((o == null) || (getClass() != o.getClass())) { return false; }

        final GenericEstimator that = ((GenericEstimator) (o));

        if (getEstimator() != null ? !getEstimator().equals(that.getEstimator()) : that.getEstimator() != null) { return false; }
        if (getEstimatorToken() != null ? !getEstimatorToken().equals(that.getEstimatorToken()) : that.getEstimatorToken() != null) { return false; }
        if (getRecommendedProducts() != null ? !getRecommendedProducts().equals(that.getRecommendedProducts()) : (that.getRecommendedProducts() != null)) { return false; }
        if (getCloudData() != null ? !getCloudData().equals(that.getCloudData()) : that.getCloudData() != null) { return false; }
        return true;
    }

    @Override
    public List<ProductEntry> getRecommendedProducts() {
        return recommendedProducts;
    }

    /**
     * Uses the same four fields and order as equals, combined with 31 and with null as 0. For
     * example, with only the token "a" set, the value goes 0, then 97, then 3007 and 93217.
     */
    @Override
    public int hashCode() {
        int result = (getEstimator() != null ? getEstimator().hashCode() : 0);
        result = (31 * result) + (getEstimatorToken() != null ? getEstimatorToken().hashCode() : 0);
        result = (31 * result) + (getRecommendedProducts() != null ? getRecommendedProducts().hashCode() : 0);
        result = (31 * result) + (getCloudData() != null ? getCloudData().hashCode() : 0);

        return result;
    }

    /**
     * Only recommendedProducts is defaulted, to the list ListAttributeReader reads from an empty
     * map. Estimator, token and cloud data stay null if unset.
     */
    public MutableGenericEstimator fillDefaults() {
        if (getRecommendedProducts() == null) {
            final Map map = MapBuilder.create().build();
            setRecommendedProducts(new ListAttributeReader().readValue(List.class, map));
        }
        return this;
    }

    /**
     * A null source throws NullPointerException, since its getters are called unguarded.
     */
    public void copyFrom(GenericEstimator copyFrom) {
        this.estimator = copyFrom.getEstimator();
        this.estimatorToken = copyFrom.getEstimatorToken();
        this.recommendedProducts = copyProducts(copyFrom.getRecommendedProducts());
        this.cloudData = copyFrom.getCloudData() == null ? null : new CloudData(copyFrom.getCloudData());
    }

    public void setCloudData(CloudDataBase cloudData) {
        this.cloudData = cloudData;
    }

    public void setEstimator(EstimatorType estimator) {
        this.estimator = estimator;
    }

    public void setEstimatorToken(String estimatorToken) {
        this.estimatorToken = estimatorToken;
    }

    public void setRecommendedProducts(List<ProductEntry> recommendedProducts) {
        this.recommendedProducts = recommendedProducts;
    }

    /**
     * Checks only estimator, throwing SCRATCHModelNullFieldException with "Null nonnull fields:
     * estimator" when it is null. Builders don't call it, so callers needing that guarantee must
     * call it themselves.
     */
    public GenericEstimator validate() {
        final List<String> nullFields = new ArrayList<String>();
        if (getEstimator() == null) {
            nullFields.add("estimator");
        }
        if (!nullFields.isEmpty()) {
            throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFields, ", "));
        }
        return this;
    }

    @Override
    public String toString() {
        return "GenericEstimator{" +
                "estimator=" + estimator +
                ", estimatorToken=" + estimatorToken +
                ", staticRecommendedProducts=" + recommendedProducts +
                ", cloudData=" + cloudData +
                "}";
    }

    /**
     * Package-private, so outside callers use builder() or the copy constructor.
     */
    MutableGenericEstimator() {
    }

    /**
     * build runs fillDefaults and returns the wrapped instance itself, so setter calls made on the
     * builder after build change the returned estimator.
     */
    public static class MutableGenericEstimatorBuilder {
        private final MutableGenericEstimator model;

        public MutableGenericEstimatorBuilder() {
            model = new MutableGenericEstimator();
        }

        /**
         * Starts from a deep copy, leaving the source untouched.
         */
        public MutableGenericEstimatorBuilder(GenericEstimator copyFrom) {
            model = new MutableGenericEstimator(copyFrom);
        }

        public MutableGenericEstimator build() {
            return model.fillDefaults();
        }

        public MutableGenericEstimatorBuilder cloudData(CloudDataBase cloudData) {
            model.setCloudData(cloudData);
            return this;
        }

        public MutableGenericEstimatorBuilder estimator(EstimatorType estimator) {
            model.setEstimator(estimator);
            return this;
        }

        public MutableGenericEstimatorBuilder estimatorToken(String estimatorToken) {
            model.setEstimatorToken(estimatorToken);
            return this;
        }

        /**
         * Stored by reference; callers such as withRecommendedProducts copy the entries before
         * passing them in.
         */
        public MutableGenericEstimatorBuilder recommendedProducts(List<ProductEntry> recommendedProducts) {
            model.setRecommendedProducts(recommendedProducts);
            return this;
        }
    }
}
