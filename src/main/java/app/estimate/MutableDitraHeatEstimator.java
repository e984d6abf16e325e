/*
 * Concrete, mutable DitraHeatEstimator with nested mutable StaticValues and builders for both.
 * Copying is deep: answers, products, static values and cloud data are each rebuilt as new
 * objects, so edits to a copy leave the source alone. fillDefaults replaces null answer and
 * product lists, and validate rejects a null answer list. The converter calls the two in that
 * order, while the builder only calls fillDefaults. Setters and builders store what they are given
 * by reference.
 */
package app.estimate;

import app.attribute.ListAttributeReader;
import app.cloud.CloudData;
import app.cloud.CloudDataBase;
import app.plan.MeasurementSystem2;
import checkout.ProductEntry;
import checkout.ProductEntryData;
import com.dralanor.scratch.model.SCRATCHModelNullFieldException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import brinorex.QuestionUserAnswer;
import brinorex.UserAnswer;
import util.MapBuilder;
import util.UrlUtils;

public class MutableDitraHeatEstimator extends DitraHeatEstimator {
    /**
     * These fields are package-private, so same-package code can read them directly. The getters
     * below return these references, not copies.
     */
    List<UserAnswer> questionUserAnswers;
    StaticValues staticValues;
    CloudDataBase cloudData;
    List<ProductEntry> staticRecommendedProducts;

    /**
     * Runs the empty constructor and then copyFrom, so every field starts as a fresh copy of the
     * source's value.
     */
    public MutableDitraHeatEstimator(DitraHeatEstimator copyFrom) {
        this();
        copyFrom(copyFrom);
    }

    static public MutableDitraHeatEstimatorBuilder builder() {
        return new MutableDitraHeatEstimatorBuilder();
    }

    /**
     * Used by the with-methods in DitraHeatEstimator. The builder starts from a deep copy, so only
     * the fields set afterwards differ from the source.
     */
    static public MutableDitraHeatEstimatorBuilder builderFrom(DitraHeatEstimator copyFrom) {
        return new MutableDitraHeatEstimatorBuilder(copyFrom);
    }

    /**
     * A null list stays null, and null elements stay null in place. Every other answer becomes a
     * new QuestionUserAnswer, so [a, null] becomes [copy of a, null] in a new ArrayList.
     */
    private List<UserAnswer> copyAnswers(List<UserAnswer> copyFrom) {
        if (copyFrom == null) { return null; }
        final List<UserAnswer> result = new ArrayList<UserAnswer>();
        for (UserAnswer item : copyFrom) {
            result.add(item == null ? null : new QuestionUserAnswer(item));
        }
        return result;
    }

    /**
     * Follows the same rule as copyAnswers, with each non-null product rebuilt as a
     * ProductEntryData.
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
    public List<UserAnswer> getQuestionUserAnswers() {
        return questionUserAnswers;
    }

    @Override
    public List<ProductEntry> getStaticRecommendedProducts() {
        return staticRecommendedProducts;
    }

    @Override
    public StaticValues getStaticValues() {
        return staticValues;
    }

    /**
     * Only instances of exactly this class can be equal. The four fields are compared null-safely,
     * and lists go through List.equals, which matches element by element in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if ((o == null) || (getClass() != o.getClass())) { return false; }

        final DitraHeatEstimator that = ((DitraHeatEstimator) (o));

        if (getQuestionUserAnswers() != null ? !getQuestionUserAnswers().equals(that.getQuestionUserAnswers()) : that.getQuestionUserAnswers() != null) { return false; }
        if (getStaticValues() != null ? !getStaticValues().equals(that.getStaticValues()) : (that.getStaticValues() != null)) { return false; }
        if (getCloudData() != null ? !getCloudData().equals(that.getCloudData()) : (that.getCloudData() != null)) { return false; }
        if (getStaticRecommendedProducts() != null ? !getStaticRecommendedProducts().equals(that.getStaticRecommendedProducts()) : (that.getStaticRecommendedProducts() != null)) { return false; }

        return true;
    }

    /**
     * Folds the same four fields as equals with the 31 multiplier, null as 0, so equal objects get
     * equal hashes.
     */
    @Override
    public int hashCode() {
        int result = (getQuestionUserAnswers() != null ? getQuestionUserAnswers().hashCode() : 0);
        result = (31 * result) + (getStaticValues() != null ? getStaticValues().hashCode() : 0);
        result = (31 * result) + (getCloudData() != null ? getCloudData().hashCode() : 0);
        result = (31 * result) + (getStaticRecommendedProducts() != null ? getStaticRecommendedProducts().hashCode() : 0);

        return result;
    }

    /**
     * Each null list is replaced by whatever ListAttributeReader reads as a List from an empty
     * map. Lists already set are left as they are, and so are staticValues and cloudData. Returns
     * this so it can end a builder chain.
     */
    public MutableDitraHeatEstimator fillDefaults() {
        if (getQuestionUserAnswers() == null) {
            final Map map = MapBuilder.create().build();
            setQuestionUserAnswers(new ListAttributeReader().readValue(List.class, map));
        }
        if (getStaticRecommendedProducts() == null) {
            final Map map = MapBuilder.create().build();
            setStaticRecommendedProducts(new ListAttributeReader().readValue(List.class, map));
        }
        return this;
    }

    /**
     * staticValues becomes a MutableStaticValues and cloudData a CloudData, each only when
     * non-null. A null source throws NullPointerException, since its getters are called unguarded.
     */
    public void copyFrom(DitraHeatEstimator copyFrom) {
        this.questionUserAnswers = copyAnswers(copyFrom.getQuestionUserAnswers());
        this.staticValues = copyFrom.getStaticValues() == null ? null : new MutableStaticValues(copyFrom.getStaticValues());
        this.cloudData = copyFrom.getCloudData() != null ? new CloudData(copyFrom.getCloudData()) : null;
        this.staticRecommendedProducts = copyProducts(copyFrom.getStaticRecommendedProducts());
    }

    public void setCloudData(CloudDataBase cloudData) {
        this.cloudData = cloudData;
    }

    public void setQuestionUserAnswers(List<UserAnswer> questionUserAnswers) {
        this.questionUserAnswers = questionUserAnswers;
    }

    public void setStaticRecommendedProducts(List<ProductEntry> staticRecommendedProducts) {
        this.staticRecommendedProducts = staticRecommendedProducts;
    }

    public void setStaticValues(StaticValues staticValues) {
        this.staticValues = staticValues;
    }

    /**
     * Gathers the names of required fields that are null, of which only questionUserAnswers is
     * checked. It then throws one exception naming them all, joined by comma and space, e.g. "Null
     * nonnull fields: questionUserAnswers". Otherwise it returns this.
     */
    public DitraHeatEstimator validate() {
        final List<String> nullFields = new ArrayList<String>();
        if (getQuestionUserAnswers() == null) {
            nullFields.add("questionUserAnswers");
        }
        // The throw comes only after every check has run, so one message lists all the null
        // fields.
        if (!nullFields.isEmpty()) {
            throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFields, ", "));
        }
        return this;
    }

    @Override
    public String toString() {
        return "DitraHeatEstimator{" +
                "questionUserAnswers=" + questionUserAnswers +
                ", staticValues=" + staticValues +
                ", cloudData=" + cloudData +
                ", staticRecommendedProducts=" + staticRecommendedProducts +
                "}";
    }

    /**
     * Package-private, so code outside the package creates instances through builder() or the copy
     * constructor.
     */
    MutableDitraHeatEstimator() {
    }

    /**
     * Mutable StaticValues: a measurement system plus four doubles that default to 0.0 when never
     * set. Only the measurement system is required, and validate checks it.
     */
    public static class MutableStaticValues implements StaticValues {
        MeasurementSystem2 measurementSystem;
        double tiledArea;
        double heatedArea;
        double showerBenchArea;
        double thermostatShowerDistance;

        /**
         * Copies all five values from the source. They are an enum and primitives, so this is a
         * full copy.
         */
        public MutableStaticValues(StaticValues copyFrom) {
            this();
            copyFrom(copyFrom);
        }

        static public MutableStaticValuesBuilder builder() {
            return new MutableStaticValuesBuilder();
        }

        @Override
        public double getTiledArea() {
            return tiledArea;
        }

        @Override
        public double getHeatedArea() {
            return heatedArea;
        }

        @Override
        public double getThermostatShowerDistance() {
            return thermostatShowerDistance;
        }

        @Override
        public double getShowerBenchArea() {
            return showerBenchArea;
        }

        /**
         * Returns this. StaticValuesConverter calls it before validate, and the builder returns
         * its result.
         */
        public MutableStaticValues build() {
            return this;
        }

        /**
         * Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
         * matching the bit-based hash below.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) { return true; }
            if ((o == null) || (getClass() != o.getClass())) { return false; }

            final StaticValues that = ((StaticValues) (o));

            if (getMeasurementSystem() != null ? !getMeasurementSystem().equals(that.getMeasurementSystem()) : that.getMeasurementSystem() != null) { return false; }
            if (Double.compare(getTiledArea(), that.getTiledArea()) != 0) { return false; }
            if (Double.compare(getHeatedArea(), that.getHeatedArea()) != 0) { return false; }
            if (Double.compare(getShowerBenchArea(), that.getShowerBenchArea()) != 0) { return false; }
            return (Double.compare(getThermostatShowerDistance(), that.getThermostatShowerDistance()) == 0);
        }

        /**
         * Reads every value through the interface getters, so any StaticValues implementation can
         * be the source.
         */
        public void copyFrom(StaticValues copyFrom) {
            this.measurementSystem = copyFrom.getMeasurementSystem();
            this.tiledArea = copyFrom.getTiledArea();
            this.heatedArea = copyFrom.getHeatedArea();
            this.showerBenchArea = copyFrom.getShowerBenchArea();
            this.thermostatShowerDistance = copyFrom.getThermostatShowerDistance();
        }

        public void setHeatedArea(double heatedArea) {
            this.heatedArea = heatedArea;
        }

        /**
         * Each double is hashed as its 64 bits with the high half XORed into the low half, the
         * same value Double.hashCode gives; for 1.0 that is 1072693248. The fields are combined in
         * the order equals uses, with the 31 multiplier.
         */
        @Override
        public int hashCode() {
            int result = (getMeasurementSystem() != null ? getMeasurementSystem().hashCode() : 0);
            long temp;
            temp = Double.doubleToLongBits(getTiledArea());
            result = (31 * result) + ((int) ((temp >>> 32) ^ temp));
            temp = Double.doubleToLongBits(getHeatedArea());
            result = (31 * result) + ((int) ((temp >>> 32) ^ temp));
            temp = Double.doubleToLongBits(getShowerBenchArea());
            result = (31 * result) + ((int) ((temp >>> 32) ^ temp));
            temp = Double.doubleToLongBits(getThermostatShowerDistance());
            result = (31 * result) + ((int) ((temp >>> 32) ^ temp));

            return result;
        }

        public void setMeasurementSystem(MeasurementSystem2 measurementSystem) {
            this.measurementSystem = measurementSystem;
        }

        public void setShowerBenchArea(double showerBenchArea) {
            this.showerBenchArea = showerBenchArea;
        }

        public void setThermostatShowerDistance(double thermostatShowerDistance) {
            this.thermostatShowerDistance = thermostatShowerDistance;
        }

        @Override
        public MeasurementSystem2 getMeasurementSystem() {
            return measurementSystem;
        }

        public void setTiledArea(double tiledArea) {
            this.tiledArea = tiledArea;
        }

        /**
         * The doubles can't be null, so the measurement system is the only field checked. A null
         * one throws with the message "Null nonnull fields: measurementSystem".
         */
        public StaticValues validate() {
            final List<String> nullFields = new ArrayList<String>();
            if (getMeasurementSystem() == null) {
                nullFields.add("measurementSystem");
            }
            if (!nullFields.isEmpty()) {
                throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFields, ", "));
            }
            return this;
        }

        @Override
        public String toString() {
            return "StaticValues{" +
                    "measurementSystem=" + measurementSystem +
                    ", tiledArea=" + tiledArea +
                    ", heatedArea=" + heatedArea +
                    ", showerBenchArea=" + showerBenchArea +
                    ", thermostatShowerDistance=" + thermostatShowerDistance +
                    "}";
        }

        MutableStaticValues() {
        }

        /**
         * Wraps one MutableStaticValues. build returns that same instance without validation, so
         * later setter calls on the builder still change it.
         */
        public static class MutableStaticValuesBuilder {
            private final MutableStaticValues values;

            public MutableStaticValuesBuilder() {
                values = new MutableStaticValues();
            }

            public MutableStaticValuesBuilder(StaticValues copyFrom) {
                values = new MutableStaticValues(copyFrom);
            }

            public MutableStaticValues build() {
                return values.build();
            }

            public MutableStaticValuesBuilder heatedArea(double heatedArea) {
                values.setHeatedArea(heatedArea);
                return this;
            }

            public MutableStaticValuesBuilder measurementSystem(MeasurementSystem2 measurementSystem) {
                values.setMeasurementSystem(measurementSystem);
                return this;
            }

            public MutableStaticValuesBuilder showerBenchArea(double showerBenchArea) {
                values.setShowerBenchArea(showerBenchArea);
                return this;
            }

            public MutableStaticValuesBuilder thermostatShowerDistance(double thermostatShowerDistance) {
                values.setThermostatShowerDistance(thermostatShowerDistance);
                return this;
            }

            public MutableStaticValuesBuilder tiledArea(double tiledArea) {
                values.setTiledArea(tiledArea);
                return this;
            }
        }
    }

    /**
     * Wraps one MutableDitraHeatEstimator. build runs fillDefaults and returns that same instance
     * without calling validate. A built estimator can therefore have null staticValues or
     * cloudData, and later builder calls still change it.
     */
    public static class MutableDitraHeatEstimatorBuilder {
        private final MutableDitraHeatEstimator model;

        public MutableDitraHeatEstimatorBuilder() {
            model = new MutableDitraHeatEstimator();
        }

        /**
         * Deep-copies the source first, which is how the with-methods leave their receiver
         * unchanged.
         */
        public MutableDitraHeatEstimatorBuilder(DitraHeatEstimator copyFrom) {
            model = new MutableDitraHeatEstimator(copyFrom);
        }

        public MutableDitraHeatEstimator build() {
            return model.fillDefaults();
        }

        public MutableDitraHeatEstimatorBuilder cloudData(CloudDataBase cloudData) {
            model.setCloudData(cloudData);
            return this;
        }

        public MutableDitraHeatEstimatorBuilder questionUserAnswers(List<UserAnswer> questionUserAnswers) {
            model.setQuestionUserAnswers(questionUserAnswers);
            return this;
        }

        public MutableDitraHeatEstimatorBuilder staticRecommendedProducts(List<ProductEntry> staticRecommendedProducts) {
            model.setStaticRecommendedProducts(staticRecommendedProducts);
            return this;
        }

        /**
         * The value is stored by reference, unlike the copy that copyFrom makes.
         */
        public MutableDitraHeatEstimatorBuilder staticValues(StaticValues staticValues) {
            model.setStaticValues(staticValues);
            return this;
        }
    }
}
