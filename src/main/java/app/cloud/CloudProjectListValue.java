/*
 * Mutable implementation of CloudProjectList, filled by the converter or copied from another list.
 * The copy constructor builds a new list and wraps each entry in a new CloudProjectMetaDataValue.
 * Edits to the copy's list therefore do not reach the source's list.
 */
package app.cloud;

import app.attribute.ListAttributeReader;
import util.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CloudProjectListValue implements CloudProjectList {

    List<CloudProjectMetaData> projectLists;


    /**
     * other must be non-null, because copyFrom reads its getter directly.
     */
    public CloudProjectListValue(CloudProjectList other) {
        this();
        copyFrom(other);
    }

    /**
     * A null list stays null, and null entries stay null in place, so [a, null] copies to [copy of
     * a, null].
     */
    private List<CloudProjectMetaData> copyProjectLists(List<CloudProjectMetaData> original) {
        if (original == null) {
            return null;
        }
        List<CloudProjectMetaData> newValue = new ArrayList<>();
        for (CloudProjectMetaData it : original) {
            newValue.add((it == null) ? null : new CloudProjectMetaDataValue(it));
        }
        return newValue;
    }

    @Override
    public List<CloudProjectMetaData> getProjectLists() {
        return projectLists;
    }

    public CloudProjectListValue() {
    }

    /**
     * Replaces the list only when it is null and keeps an existing empty list. Returns this so it
     * can be chained after the setters.
     */
    public CloudProjectListValue fillDefaults() {
        if (getProjectLists() == null) {
            Map defaultMap = MapBuilder.create().build();
            setProjectLists(new ListAttributeReader().readValue(List.class, defaultMap));
        }
        return this;
    }

    public void copyFrom(CloudProjectList other) {
        projectLists = copyProjectLists(other.getProjectLists());
    }

    public void setProjectLists(List<CloudProjectMetaData> projectLists) {
        this.projectLists = projectLists;
    }

    /**
     * Requires the exact same class, so a different CloudProjectList implementation with equal
     * entries is never equal to this one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CloudProjectList that = (CloudProjectList) o;

        if (getProjectLists() != null ? !getProjectLists().equals(that.getProjectLists()) : that.getProjectLists() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return getProjectLists() != null ? getProjectLists().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CloudProjectList{" +
                "projectLists=" + projectLists +
                "}";
    }

}
