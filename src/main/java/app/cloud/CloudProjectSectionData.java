/*
 * Mutable implementation of CloudProjectSection over seven package-private fields, with copy,
 * default and validation steps. Instances come from the copy constructor, from the Builder, or
 * from CloudProjectSectionConverter, which fills fields through setters. applyDefaults fills in a
 * missing entries list, and validate rejects a missing uid or name. equals and hashCode read the
 * same seven getters in the same order, so they agree while no field changes.
 * CloudProjectSection.withName and withUid use builderFrom to make their changed copies.
 */
package app.cloud;

import app.attribute.ListAttributeReader;
import checkout.ProductEntry;
import checkout.ProductEntryData;
import com.dralanor.scratch.model.SCRATCHModelNullFieldException;
import util.MapBuilder;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CloudProjectSectionData extends CloudProjectSection {
    CloudConfiguratorModel configurator;
    CloudConfiguratorState configuratorState;
    CloudDitraHeatCalculatorRequestBase ditraHeatCalculatorRequest;
    FloorPlanData floorPlanObject;

    List<ProductEntry> entries;
    String name;
    String uid;

    /**
     * Copies model through copyFrom, so the entries and nested parts are new objects and are not
     * shared with model.
     */
    public CloudProjectSectionData(CloudProjectSection model) {
        this();
        copyFrom(model);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builderFrom(CloudProjectSection model) {
        return new Builder(model);
    }

    /**
     * Returns null for a null list. Otherwise it returns a new ArrayList in the same order, with
     * each non-null entry wrapped in a new ProductEntryData and each null left as null, e.g. [e1,
     * null, e2] gives three items with a null in the middle.
     */
    private List<ProductEntry> copyEntries(List<ProductEntry> entries) {
        if (entries == null) return null;
        List<ProductEntry> monCopy = new ArrayList<ProductEntry>();
        for (ProductEntry entry : entries) {
            monCopy.add(entry == null ? null : new ProductEntryData(entry));
        }
        return monCopy;
    }

    @Override
    public CloudConfiguratorModel getConfigurator() {
        return configurator;
    }

    @Override
    public CloudConfiguratorState getConfiguratorState() {
        return configuratorState;
    }

    @Override
    public CloudDitraHeatCalculatorRequestBase getDitraHeatCalculatorRequest() {
        return ditraHeatCalculatorRequest;
    }

    @Override
    public List<ProductEntry> getEntries() {
        return entries;
    }

    @Override
    public FloorPlanData getFloorPlanObject() {
        return floorPlanObject;
    }

    /**
     * Equal only to an object of exactly this runtime class whose uid, name, entries, calculator
     * request, configurator, configurator state and floor plan all match, where null matches only
     * null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        CloudProjectSection other = (CloudProjectSection) obj;
        if (getUid() == null ? other.getUid() != null : !getUid().equals(other.getUid())) return false;
        if (getName() == null ? other.getName() != null : !getName().equals(other.getName())) return false;
        if (getEntries() == null ? other.getEntries() != null : !getEntries().equals(other.getEntries())) return false;
        if (getDitraHeatCalculatorRequest() == null ? other.getDitraHeatCalculatorRequest() != null : !getDitraHeatCalculatorRequest().equals(other.getDitraHeatCalculatorRequest())) return false;
        if (getConfigurator() == null ? other.getConfigurator() != null : !getConfigurator().equals(other.getConfigurator())) return false;
        if (getConfiguratorState() == null ? other.getConfiguratorState() != null : !getConfiguratorState().equals(other.getConfiguratorState())) return false;
        if (getFloorPlanObject() == null ? other.getFloorPlanObject() != null : !getFloorPlanObject().equals(other.getFloorPlanObject())) return false;
        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUid() {
        return uid;
    }

    /**
     * Folds the same seven getters as equals with the multiplier 31 and counts a null as 0; with
     * only uid set, to a string whose hash is h, the result is h * 31^6 in int arithmetic that may
     * wrap.
     */
    @Override
    public int hashCode() {
        int result = (getUid() == null ? 0 : getUid().hashCode());
        result = 31 * result + (getName() == null ? 0 : getName().hashCode());
        result = 31 * result + (getEntries() == null ? 0 : getEntries().hashCode());
        result = 31 * result + (getDitraHeatCalculatorRequest() == null ? 0 : getDitraHeatCalculatorRequest().hashCode());
        result = 31 * result + (getConfigurator() == null ? 0 : getConfigurator().hashCode());
        result = 31 * result + (getConfiguratorState() == null ? 0 : getConfiguratorState().hashCode());
        result = 31 * result + (getFloorPlanObject() == null ? 0 : getFloorPlanObject().hashCode());
        return result;
    }

    /**
     * Changes only a null entries list, replacing it with whatever ListAttributeReader returns for
     * an empty attribute map, and returns this so that build can return it.
     */
    public CloudProjectSectionData applyDefaults() {
        if (getEntries() == null) {
            Map map = MapBuilder.create()
                    .build();
            ListAttributeReader reader = new ListAttributeReader();
            setEntries(reader.readValue(List.class, map));
        }
        return this;
    }

    /**
     * Overwrites every field from model, which must be non-null. uid and name are assigned
     * directly and entries are copied one by one. Each non-null nested part is passed to the
     * constructor of its concrete class and is not shared.
     */
    public void copyFrom(CloudProjectSection model) {
        this.uid = model.getUid();
        this.name = model.getName();
        this.entries = copyEntries(model.getEntries());
        this.ditraHeatCalculatorRequest = model.getDitraHeatCalculatorRequest() == null ? null : new CloudDitraHeatCalculatorRequest(model.getDitraHeatCalculatorRequest());
        this.configurator = model.getConfigurator() == null ? null : new CloudConfigurator(model.getConfigurator());
        this.configuratorState = model.getConfiguratorState() == null ? null : new CloudConfiguratorStateData(model.getConfiguratorState());
        this.floorPlanObject = model.getFloorPlanObject() == null ? null : new CloudFloorPlanData(model.getFloorPlanObject());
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

    public void setEntries(List<ProductEntry> entries) {
        this.entries = entries;
    }

    public void setFloorPlanObject(FloorPlanData floorPlanObject) {
        this.floorPlanObject = floorPlanObject;
    }

    @Override
    public String toString() {
        return "CloudProjectSection{" +
                "uid=" + this.uid +
                ", name=" + this.name +
                ", entries=" + this.entries +
                ", ditraHeatCalculatorRequest=" + this.ditraHeatCalculatorRequest +
                ", configurator=" + this.configurator +
                ", configuratorState=" + this.configuratorState +
                ", floorPlanObject=" + this.floorPlanObject +
                "}";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Collects each required field that is null, uid first and then name, and throws
     * SCRATCHModelNullFieldException with all of them in one message. If both are missing, the
     * message names uid and name, joined by a comma and space. Returns this when both are present.
     */
    public CloudProjectSection validate() {
        final List<String> nulls = new ArrayList<String>();
        if (getUid() == null) nulls.add("uid");
        if (getName() == null) nulls.add("name");
        if (!nulls.isEmpty()) throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nulls, ", "));
        return this;
    }

    /* package */ CloudProjectSectionData() {
    }

    /**
     * Holds one instance that every with call changes. build applies defaults and returns that
     * same instance without calling validate, so later with calls still change it and a section
     * with no uid or name can be built.
     */
    public static class Builder {
        private final CloudProjectSectionData data;

        public Builder() {
            this.data = new CloudProjectSectionData();
        }

        /**
         * Starts from a copy of model, which is how CloudProjectSection.withName and withUid leave
         * the original as it was.
         */
        public Builder(CloudProjectSection model) {
            this.data = new CloudProjectSectionData(model);
        }

        public CloudProjectSectionData build() {
            return data.applyDefaults();
        }

        public Builder withConfigurator(CloudConfiguratorModel configurator) {
            data.setConfigurator(configurator);
            return this;
        }

        public Builder withDitraHeatCalculatorRequest(CloudDitraHeatCalculatorRequestBase ditraHeatCalculatorRequest) {
            data.setDitraHeatCalculatorRequest(ditraHeatCalculatorRequest);
            return this;
        }

        public Builder withEntries(List<ProductEntry> entries) {
            data.setEntries(entries);
            return this;
        }

        public Builder withFloorPlanObject(FloorPlanData floorPlanObject) {
            data.setFloorPlanObject(floorPlanObject);
            return this;
        }

        public Builder withName(String name) {
            data.setName(name);
            return this;
        }

        public Builder withUid(String uid) {
            data.setUid(uid);
            return this;
        }
    }
}
