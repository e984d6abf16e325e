package app.estimator4;

import app.plan.MeasurementSystem2;
import app.survey2.DimensionItem;

import net.soltezo.Route;

/**
 * One numbered row of a dimension question: its inputs, the dimension they describe, and whether
 * anything was entered.
 */
public interface DimensionState extends EstimatorState2 {

    /**
     * The question holding the rows. A row asks it to open a picker and to report the answers
     * again after an input changed.
     */
    interface Owner {
        void showDialog(Route route);

        void updateChoices();
    }

    void attachOwner(Owner owner);

    /**
     * Fills the row's inputs from a saved dimension.
     */
    void bindEstimate(DimensionItem dimension);

    /**
     * The dimension the row's inputs describe now.
     */
    DimensionItem getEstimate();

    boolean isDirty();

    void setNumber(String number);

    /**
     * Applies a picker's result when it was opened by this row.
     */
    void setRoute(Route route);

    void setUnit(MeasurementSystem2 unit);
}
