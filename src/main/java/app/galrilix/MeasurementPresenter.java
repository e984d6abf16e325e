package app.galrilix;

/**
 * Combined input and controller interface for the measurement flow.
 */
public interface MeasurementPresenter extends MeasurementInput, MeasurementController {
}
