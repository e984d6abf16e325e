package app.estimator4;

import java.util.List;

/**
 * A row whose toggle switches its inputs, e.g. between length-and-width and a single area.
 */
public interface ToggleDimensionState extends DimensionState {
    void setDimensions(List<MeasurementModel> dimensions);
}
