/*
 * Base model for the heated-floor estimator: subclasses supply the survey answers, measured static
 * values, cloud data and recommended products, and this class derives the room type and
 * completeness from them. The with-methods never change the receiver. Each one copies it through
 * MutableDitraHeatEstimator.builderFrom, swaps one field and builds, which also fills default
 * lists.
 */
package app.estimate;

import com.annimon.stream.Stream;
import app.cloud.CloudDataBase;
import app.floorplan3.RoomType;
import app.plan.MeasurementSystem2;
import checkout.ProductEntry;
import java.util.List;
import brinorex.UserAnswer;
import util.Lists;

abstract public class DitraHeatEstimator {
    public interface StaticValues {
        MeasurementSystem2 getMeasurementSystem();

        double getTiledArea();

        double getHeatedArea();

        double getShowerBenchArea();

        double getThermostatShowerDistance();
    }

    public abstract List<UserAnswer> getQuestionUserAnswers();

    public abstract StaticValues getStaticValues();

    public abstract CloudDataBase getCloudData();

    public abstract List<ProductEntry> getStaticRecommendedProducts();

    /**
     * Scans the answers in order and returns on the first bathroom or kitchen code, so when both
     * are present the earlier one wins. A null or empty list gives UNDEFINED, and answers with
     * neither code give OTHER.
     */
    public RoomType getRoomType() {
        final List<UserAnswer> answers = getQuestionUserAnswers();
        if (Lists.isNullOrEmpty(answers)) { return RoomType.UNDEFINED; }

        for (UserAnswer answer : Lists.nullSafe(answers)) {
            if (answer.getAnswerCode().equals("ditra-heat-application-type-bathroom")) {
                return RoomType.BATHROOM;
            } else if (answer.getAnswerCode().equals("ditra-heat-application-type-kitchen")) {
                return RoomType.KITCHEN;
            }
        }
        return RoomType.OTHER;
    }

    public boolean isComplete() {
        return !getStaticRecommendedProducts().isEmpty() && getStaticValues() != null;
    }

    public DitraHeatEstimator withRecommendedProducts(List<ProductEntry> copyFrom) {
        List<ProductEntry> products = Stream.of(copyFrom).map(input -> input.copy()).toList();
        return MutableDitraHeatEstimator.builderFrom(this)
                .staticRecommendedProducts(products)
                .build();
    }

    /**
     * The given values are stored as they are, not copied.
     */
    public DitraHeatEstimator withStaticValues(final StaticValues staticValues) {
        return MutableDitraHeatEstimator.builderFrom(this)
                .staticValues(staticValues)
                .build();
    }
}
