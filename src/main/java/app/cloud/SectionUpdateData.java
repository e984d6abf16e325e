/*
 * Mutable SectionUpdate holding four separate parts, any of which may be null. copyFrom and the
 * copy constructor build new concrete objects for each non-null part, so a copy does not share the
 * top-level part objects with its source. Setters and builder methods store references as given.
 * build returns the object unchanged, and equality and hashing compare all four parts by value.
 */
package app.cloud;

public class SectionUpdateData implements SectionUpdate {
    CloudDitraHeatCalculatorRequestBase ditraHeatCalculatorRequest;
    CloudConfiguratorModel configurator;
    CloudConfiguratorState configuratorState;
    FloorPlanData floorPlanObject;

    @Override
    public CloudConfiguratorState getConfiguratorState() {
        return configuratorState;
    }

    @Override
    public FloorPlanData getFloorPlanObject() {
        return floorPlanObject;
    }

    @Override
    public CloudConfiguratorModel getConfigurator() {
        return configurator;
    }

    @Override
    public CloudDitraHeatCalculatorRequestBase getDitraHeatCalculatorRequest() {
        return ditraHeatCalculatorRequest;
    }

    /**
     * Returns this with no checks; the builder and SectionUpdateConverter both call it.
     */
    public SectionUpdateData build() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Requires the exact same class, so another SectionUpdate implementation with equal parts
        // is not equal.
        if (other == null || getClass() != other.getClass()) return false;
        SectionUpdate that = (SectionUpdate) other;
        if (getDitraHeatCalculatorRequest() != null ? !getDitraHeatCalculatorRequest().equals(that.getDitraHeatCalculatorRequest()) : that.getDitraHeatCalculatorRequest() != null) return false;
        if (getConfigurator() != null ? !getConfigurator().equals(that.getConfigurator()) : that.getConfigurator() != null) return false;
        if (getConfiguratorState() != null ? !getConfiguratorState().equals(that.getConfiguratorState()) : that.getConfiguratorState() != null) return false;
        if (getFloorPlanObject() != null ? !getFloorPlanObject().equals(that.getFloorPlanObject()) : that.getFloorPlanObject() != null) return false;
        return true;
    }

    public void copyFrom(SectionUpdate source) {
        ditraHeatCalculatorRequest = source.getDitraHeatCalculatorRequest() == null ? null : new CloudDitraHeatCalculatorRequest(source.getDitraHeatCalculatorRequest());
        // The CloudConfigurator copy constructor runs neither fillDefaults nor validate, so a
        // copied configurator keeps any null fields it had.
        configurator = source.getConfigurator() == null ? null : new CloudConfigurator(source.getConfigurator());
        // The state copy also builds its own step list, as CloudConfiguratorStateData.copyFrom
        // does.
        configuratorState = source.getConfiguratorState() == null ? null : new CloudConfiguratorStateData(source.getConfiguratorState());
        floorPlanObject = source.getFloorPlanObject() != null ? new CloudFloorPlanData(source.getFloorPlanObject()) : null;
    }

    public void setConfigurator(CloudConfiguratorModel configurator) {
        this.configurator = configurator;
    }

    public void setConfiguratorState(CloudConfiguratorState configuratorState) {
        this.configuratorState = configuratorState;
    }

    public void setDitraHeatCalculatorRequest(CloudDitraHeatCalculatorRequestBase ditraHeatCalculatorRequest) {
        this.ditraHeatCalculatorRequest = ditraHeatCalculatorRequest;
    }

    public void setFloorPlanObject(FloorPlanData floorPlanObject) {
        this.floorPlanObject = floorPlanObject;
    }

    @Override
    public int hashCode() {
        // Combines the request, configurator, state and floor plan in that order with the
        // multiplier 31; a null part adds 0, so all-null parts give 0.
        int result = getDitraHeatCalculatorRequest() != null ? getDitraHeatCalculatorRequest().hashCode() : 0;
        result = 31 * result + (getConfigurator() != null ? getConfigurator().hashCode() : 0);
        result = 31 * result + (getConfiguratorState() != null ? getConfiguratorState().hashCode() : 0);
        result = 31 * result + (getFloorPlanObject() != null ? getFloorPlanObject().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BodyCloudUpdateSection{" +
                "ditraHeatCalculatorRequest=" + ditraHeatCalculatorRequest +
                ", configurator=" + configurator +
                ", configuratorState=" + configuratorState +
                ", floorPlanObject=" + floorPlanObject+"}";
    }

    public SectionUpdateData(){}

    public SectionUpdateData(SectionUpdate source) {
        this();
        copyFrom(source);
    }

    public static class SectionUpdateBuilder {
        private final SectionUpdateData data;

        public SectionUpdateBuilder() {
            data = new SectionUpdateData();
        }

        public SectionUpdateData build() {
            // Returns the builder's own instance each time, so with-calls after build also change
            // the returned object.
            return data.build();
        }

        public SectionUpdateBuilder withConfigurator(CloudConfiguratorModel configurator) {
            data.setConfigurator(configurator);
            return this;
        }

        public SectionUpdateBuilder withConfiguratorState(CloudConfiguratorState configuratorState) {
            data.setConfiguratorState(configuratorState);
            return this;
        }

        public SectionUpdateBuilder withDitraHeatCalculatorRequest(CloudDitraHeatCalculatorRequestBase ditraHeatCalculatorRequest) {
            data.setDitraHeatCalculatorRequest(ditraHeatCalculatorRequest);
            return this;
        }

        public SectionUpdateBuilder withFloorPlanObject(FloorPlanData floorPlanObject) {
            data.setFloorPlanObject(floorPlanObject);
            return this;
        }

        public SectionUpdateBuilder(SectionUpdate source) {
            // Starts from a copy of the source's parts, so later with-calls leave the source
            // untouched.
            data = new SectionUpdateData(source);
        }
    }

    public static SectionUpdateBuilder builder() {
        return new SectionUpdateBuilder();
    }
}
