/*
 * Plain mutable holder for one project's metadata, filled field by field by the converter or
 * copied from another CloudProjectMetaData. equals and hashCode cover all five fields and treat
 * null as a value of its own. Two holders with the same values, nulls included, are therefore
 * equal and hash alike.
 */
package app.cloud;

public class CloudProjectMetaDataValue implements CloudProjectMetaData {

    String creationTime;
    String modifiedTime;
    String name;
    Integer numberOfSections;
    String projectUid;

    /**
     * Copies the five references. Strings and Integer are immutable, so the copy shares no mutable
     * state with other. other must be non-null.
     */
    public CloudProjectMetaDataValue(CloudProjectMetaData other) {
        this();
        copyFrom(other);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCreationTime() {
        return creationTime;
    }

    @Override
    public String getModifiedTime() {
        return modifiedTime;
    }

    @Override
    public Integer getNumberOfSections() {
        return numberOfSections;
    }

    @Override
    public String getProjectUid() {
        return projectUid;
    }

    /**
     * Requires the same runtime class. It compares the fields in the same order that hashCode
     * combines them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CloudProjectMetaData that = (CloudProjectMetaData) o;

        if (getCreationTime() != null ? !getCreationTime().equals(that.getCreationTime()) : that.getCreationTime() != null) {
            return false;
        }
        if (getModifiedTime() != null ? !getModifiedTime().equals(that.getModifiedTime()) : that.getModifiedTime() != null) {
            return false;
        }
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
            return false;
        }
        if (getNumberOfSections() != null ? !getNumberOfSections().equals(that.getNumberOfSections()) : that.getNumberOfSections() != null) {
            return false;
        }
        if (getProjectUid() != null ? !getProjectUid().equals(that.getProjectUid()) : that.getProjectUid() != null) {
            return false;
        }

        return true;
    }

    public CloudProjectMetaDataValue() {
    }

    /**
     * Returns this unchanged. The converter calls it as the last step of building.
     */
    public CloudProjectMetaDataValue finish() {
        return this;
    }

    /**
     * Each getter of other is read once and stored without conversion. Every field is overwritten,
     * including with null.
     */
    public void copyFrom(CloudProjectMetaData other) {
        creationTime = other.getCreationTime();
        modifiedTime = other.getModifiedTime();
        name = other.getName();
        numberOfSections = other.getNumberOfSections();
        projectUid = other.getProjectUid();
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfSections(Integer numberOfSections) {
        this.numberOfSections = numberOfSections;
    }

    public void setProjectUid(String projectUid) {
        this.projectUid = projectUid;
    }

    /**
     * Uses the usual multiply-by-31 combination with null counting as 0, so a holder with all five
     * fields null hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = getCreationTime() != null ? getCreationTime().hashCode() : 0;
        result = 31 * result + (getModifiedTime() != null ? getModifiedTime().hashCode() : 0);
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getNumberOfSections() != null ? getNumberOfSections().hashCode() : 0);
        result = 31 * result + (getProjectUid() != null ? getProjectUid().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CloudProjectMetaData{" +
                "creationTime=" + creationTime +
                ", modifiedTime=" + modifiedTime +
                ", name=" + name +
                ", numberOfSections=" + numberOfSections +
                ", projectUid=" + projectUid +
                "}";
    }

}
