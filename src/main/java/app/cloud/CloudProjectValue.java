/*
 * Mutable concrete CloudProject that backs every with* copy and every parsed project.
 * CloudProjectConverter fills it through setters, then calls fillDefaults and validate. The nested
 * CloudProjectBuilder wraps one instance, starting either empty or from a copy of another project,
 * and its build fills defaults without validating. copyFrom gives the new value its own section
 * and deleted-entry lists and new wrappers for contact and mobile data, so changes to a copy's
 * lists do not affect the source.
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

public class CloudProjectValue extends CloudProject {

    String projectUid;
    String creationTime;
    String modifiedTime;
    CustomerContact customerContact;
    String name;
    String notes;
    /**
     * Primitive, so it defaults to 0 rather than null and validate does not check it. It is stored
     * separately from sections, and nothing here keeps it equal to sections.size().
     */
    int numberOfSections;
    List<CloudProjectSection> sections;
    MobileData mobileData;
    List<ProductEntry> entriesDeleted;
    /**
     * Boxed, so it may be null as well as true or false. equals and hashCode treat null as a
     * distinct value.
     */
    Boolean estimatorCompletionRequired;


    /**
     * other must be non-null, because copyFrom calls its getters directly.
     */
    public CloudProjectValue(CloudProject other) {
        this();
        copyFrom(other);
    }

    /**
     * Starts from an empty value: reference fields are null and the section count is 0 until set.
     */
    public static CloudProjectBuilder builder() {
        return new CloudProjectBuilder();
    }

    /**
     * The builder works on a copy of other, so its setters never touch other. CloudProject's with*
     * methods rely on this.
     */
    public static CloudProjectBuilder builderFrom(CloudProject other) {
        return new CloudProjectBuilder(other);
    }


    /**
     * A null list stays null and null entries stay null in place. Every other entry is wrapped in
     * a new CloudProjectSectionData.
     */
    private List<CloudProjectSection> copySections(List<CloudProjectSection> original) {
        if (original == null) {
            return null;
        }
        List<CloudProjectSection> newValue = new ArrayList<>();
        for (CloudProjectSection it : original) {
            newValue.add((it == null) ? null : new CloudProjectSectionData(it));
        }
        return newValue;
    }

    /**
     * Follows the same rules as copySections, but wraps each non-null entry in a new
     * ProductEntryData.
     */
    private List<ProductEntry> copyEntriesDeleted(List<ProductEntry> original) {
        if (original == null) {
            return null;
        }
        List<ProductEntry> newValue = new ArrayList<>();
        for (ProductEntry it : original) {
            newValue.add((it == null) ? null : new ProductEntryData(it));
        }
        return newValue;
    }

    public void setMobileData(MobileData mobileData) {
        this.mobileData = mobileData;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setNumberOfSections(int numberOfSections) {
        this.numberOfSections = numberOfSections;
    }

    public void setProjectUid(String projectUid) {
        this.projectUid = projectUid;
    }

    public void setSections(List<CloudProjectSection> sections) {
        this.sections = sections;
    }

    /**
     * Collects every missing required field before throwing, so one exception names all of them.
     * For example, if projectUid and name are null, the message lists "projectUid" and "name"
     * joined with the ", " passed to UrlUtils.join. Only these four fields are checked. Returns
     * this when none are null.
     */
    public CloudProject validate() {
        List<String> nullValues = new ArrayList<>();
        if (getProjectUid() == null) {
            nullValues.add("projectUid");
        }
        if (getCreationTime() == null) {
            nullValues.add("creationTime");
        }
        if (getModifiedTime() == null) {
            nullValues.add("modifiedTime");
        }
        if (getName() == null) {
            nullValues.add("name");
        }
        if (!nullValues.isEmpty()) {
            throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullValues, ", "));
        }
        return this;
    }

    @Override
    public String getCreationTime() {
        return creationTime;
    }

    @Override
    public CustomerContact getCustomerContact() {
        return customerContact;
    }

    @Override
    public List<ProductEntry> getEntriesDeleted() {
        return entriesDeleted;
    }

    @Override
    public Boolean getEstimatorCompletionRequired() {
        return estimatorCompletionRequired;
    }

    /**
     * Requires the exact runtime class and compares all eleven fields. The lists use List.equals,
     * so sections and deleted entries must match element by element in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CloudProject that = (CloudProject) o;

        if (getProjectUid() != null ? !getProjectUid().equals(that.getProjectUid()) : that.getProjectUid() != null) {
            return false;
        }
        if (getCreationTime() != null ? !getCreationTime().equals(that.getCreationTime()) : that.getCreationTime() != null) {
            return false;
        }
        if (getModifiedTime() != null ? !getModifiedTime().equals(that.getModifiedTime()) : that.getModifiedTime() != null) {
            return false;
        }
        if (getCustomerContact() != null ? !getCustomerContact().equals(that.getCustomerContact()) : that.getCustomerContact() != null) {
            return false;
        }
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
            return false;
        }
        if (getNotes() != null ? !getNotes().equals(that.getNotes()) : that.getNotes() != null) {
            return false;
        }
        // The section count is a primitive, so it is compared with != and needs no null check.
        if (getNumberOfSections() != that.getNumberOfSections()) {
            return false;
        }
        if (getSections() != null ? !getSections().equals(that.getSections()) : that.getSections() != null) {
            return false;
        }
        if (getMobileData() != null ? !getMobileData().equals(that.getMobileData()) : that.getMobileData() != null) {
            return false;
        }
        if (getEntriesDeleted() != null ? !getEntriesDeleted().equals(that.getEntriesDeleted()) : that.getEntriesDeleted() != null) {
            return false;
        }
        if (getEstimatorCompletionRequired() != null ? !getEstimatorCompletionRequired().equals(that.getEstimatorCompletionRequired()) : that.getEstimatorCompletionRequired() != null) {
            return false;
        }

        return true;
    }

    @Override
    public String getModifiedTime() {
        return modifiedTime;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNotes() {
        return notes;
    }

    /**
     * Combines the same eleven fields in the same order as equals, multiplying by 31 and counting
     * null as 0. The int section count is added directly. For example, with every other field null
     * and 3 sections the result goes 3, 93, 2883, 89373, 2770563.
     */
    @Override
    public int hashCode() {
        int result = getProjectUid() != null ? getProjectUid().hashCode() : 0;
        result = 31 * result + (getCreationTime() != null ? getCreationTime().hashCode() : 0);
        result = 31 * result + (getModifiedTime() != null ? getModifiedTime().hashCode() : 0);
        result = 31 * result + (getCustomerContact() != null ? getCustomerContact().hashCode() : 0);
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getNotes() != null ? getNotes().hashCode() : 0);
        result = 31 * result + getNumberOfSections();
        result = 31 * result + (getSections() != null ? getSections().hashCode() : 0);
        result = 31 * result + (getMobileData() != null ? getMobileData().hashCode() : 0);
        result = 31 * result + (getEntriesDeleted() != null ? getEntriesDeleted().hashCode() : 0);
        result = 31 * result + (getEstimatorCompletionRequired() != null ? getEstimatorCompletionRequired().hashCode() : 0);
        return result;
    }

    @Override
    public int getNumberOfSections() {
        return numberOfSections;
    }

    @Override
    public String getProjectUid() {
        return projectUid;
    }

    @Override
    public List<CloudProjectSection> getSections() {
        return sections;
    }

    /**
     * Package-private, so code outside app.cloud gets new instances from builder, builderFrom or
     * the copy constructor.
     */
    CloudProjectValue() {
    }

    /**
     * Replaces only null lists with the list-reader default. Empty lists and other null fields are
     * left as they are. Calling it again changes nothing. Both build and the converter call it.
     */
    public CloudProjectValue fillDefaults() {
        if (getSections() == null) {
            Map defaultMap = MapBuilder.create().build();
            setSections(new ListAttributeReader().readValue(List.class, defaultMap));
        }
        if (getEntriesDeleted() == null) {
            Map defaultMap = MapBuilder.create().build();
            setEntriesDeleted(new ListAttributeReader().readValue(List.class, defaultMap));
        }
        return this;
    }

    /**
     * Overwrites every field. Strings, the int and the Boolean are copied as they are, while the
     * contact, the mobile data and each list entry get new wrapper objects.
     */
    public void copyFrom(CloudProject other) {
        projectUid = other.getProjectUid();
        creationTime = other.getCreationTime();
        modifiedTime = other.getModifiedTime();
        customerContact = other.getCustomerContact() == null ? null : new CloudCustomerContact(other.getCustomerContact());
        name = other.getName();
        notes = other.getNotes();
        numberOfSections = other.getNumberOfSections();
        sections = copySections(other.getSections());
        // The copy holds its own CloudProjectMobileData rather than the source's reference. This
        // is why withMobileData on a copy leaves the source's mobile data in place.
        mobileData = other.getMobileData() == null ? null : new CloudProjectMobileData(other.getMobileData());
        entriesDeleted = copyEntriesDeleted(other.getEntriesDeleted());
        estimatorCompletionRequired = other.getEstimatorCompletionRequired();
    }

    @Override
    public String toString() {
        return "CloudProject{" +
                "projectUid=" + projectUid +
                ", creationTime=" + creationTime +
                ", modifiedTime=" + modifiedTime +
                ", customerContact=" + customerContact +
                ", name=" + name +
                ", notes=" + notes +
                ", numberOfSections=" + numberOfSections +
                ", sections=" + sections +
                ", mobileData=" + mobileData +
                ", entriesDeleted=" + entriesDeleted +
                ", estimatorCompletionRequired=" + estimatorCompletionRequired +
                "}";
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setCustomerContact(CustomerContact customerContact) {
        this.customerContact = customerContact;
    }

    public void setEntriesDeleted(List<ProductEntry> entriesDeleted) {
        this.entriesDeleted = entriesDeleted;
    }

    public void setEstimatorCompletionRequired(Boolean estimatorCompletionRequired) {
        this.estimatorCompletionRequired = estimatorCompletionRequired;
    }

    @Override
    public MobileData getMobileData() {
        return mobileData;
    }

    /**
     * Wraps a single value, and build returns that value itself rather than a copy. One builder
     * therefore yields one instance, and calling build twice returns the same object.
     */
    public static class CloudProjectBuilder {

        private final CloudProjectValue val;

        public CloudProjectBuilder() {
            val = new CloudProjectValue();
        }

        public CloudProjectBuilder(CloudProject other) {
            val = new CloudProjectValue(other);
        }

        /**
         * Fills default lists but does not call validate, so a built project may still lack
         * required fields such as projectUid.
         */
        public CloudProjectValue build() {
            return val.fillDefaults();
        }

        public CloudProjectBuilder setCreationTime(String creationTime) {
            val.setCreationTime(creationTime);
            return this;
        }

        public CloudProjectBuilder setCustomerContact(CustomerContact customerContact) {
            val.setCustomerContact(customerContact);
            return this;
        }

        public CloudProjectBuilder setEntriesDeleted(List<ProductEntry> entriesDeleted) {
            val.setEntriesDeleted(entriesDeleted);
            return this;
        }

        public CloudProjectBuilder setEstimatorCompletionRequired(Boolean estimatorCompletionRequired) {
            val.setEstimatorCompletionRequired(estimatorCompletionRequired);
            return this;
        }

        public CloudProjectBuilder setMobileData(MobileData mobileData) {
            val.setMobileData(mobileData);
            return this;
        }

        public CloudProjectBuilder setModifiedTime(String modifiedTime) {
            val.setModifiedTime(modifiedTime);
            return this;
        }

        public CloudProjectBuilder setName(String name) {
            val.setName(name);
            return this;
        }

        public CloudProjectBuilder setNotes(String notes) {
            val.setNotes(notes);
            return this;
        }

        public CloudProjectBuilder setNumberOfSections(int numberOfSections) {
            val.setNumberOfSections(numberOfSections);
            return this;
        }

        public CloudProjectBuilder setProjectUid(String projectUid) {
            val.setProjectUid(projectUid);
            return this;
        }

        public CloudProjectBuilder setSections(List<CloudProjectSection> sections) {
            val.setSections(sections);
            return this;
        }
    }
}
