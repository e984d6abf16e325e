package app.galrilix;

import app.floorplan4.FloorPlanItem;

import app.plan.MeasurementSystem2;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Commands and observables for driving the measurement UI.
 */
public interface MeasurementController {
    /**
     * Undo the most recently added point.
     */
    void undo();

    /**
     * Return the current measurement unit.
     */
    MeasurementSystem2 getUnit();

    /**
     * Add a point at the current cursor position.
     */
    void addPoint();

    /**
     * Reset the measurement state.
     */
    void reset();

    /**
     * Return the floor plan item built from the placed points.
     */
    FloorPlanItem getResult();

    /**
     * Toggle between metric and imperial.
     */
    void toggleUnit();

    /**
     * Return the measurement step stream.
     */
    SCRATCHObservable<MeasurementStep> getStepObservable();

    /**
     * Set the measurement unit.
     */
    void setUnit(MeasurementSystem2 unitType);

    /**
     * In the presenter this is the same state object that getUnit reads and that setUnit and
     * toggleUnit write.
     */
    SCRATCHObservable<MeasurementSystem2> getUnitObservable();
}
