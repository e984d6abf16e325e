package app.cloud;

/**
 * Read-only view of a section update with four parts: a configurator state, a floor plan, a
 * configurator and a DitraHeatCalculator request.
 */
public interface SectionUpdate {
    CloudConfiguratorState getConfiguratorState();
    FloorPlanData getFloorPlanObject();
    CloudConfiguratorModel getConfigurator();
    CloudDitraHeatCalculatorRequestBase getDitraHeatCalculatorRequest();
}
