/*
 * Abstract view of one project section with its configurator, calculator request, product entries
 * and floor plan; withName and withUid return changed copies.
 */
package app.cloud;

import checkout.ProductEntry;

import java.util.List;

public abstract class CloudProjectSection {
    public abstract CloudConfiguratorModel getConfigurator();
    public abstract CloudConfiguratorState getConfiguratorState();
    public abstract CloudDitraHeatCalculatorRequestBase getDitraHeatCalculatorRequest();
    public abstract List<ProductEntry> getEntries();
    public abstract FloorPlanData getFloorPlanObject();
    public abstract String getName();
    public abstract String getUid();

    /**
     * A section counts as configured when it has a calculator request or a configurator.
     */
    public boolean isConfigured() {
        return getDitraHeatCalculatorRequest() != null || getConfigurator() != null;
    }

    /**
     * Builds a CloudProjectSectionData copy that has the new name; this object is left as it is.
     */
    public CloudProjectSection withName(final String name) {
        return CloudProjectSectionData.builderFrom(this)
                .withName(name).build();
    }

    public CloudProjectSection withUid(final String uid) {
        return CloudProjectSectionData.builderFrom(this)
                .withUid(uid).build();
    }
}
