/*
 * Mutable ProjectUpdate with setters, a builder and a copy path. Copying wraps a non-null contact
 * and non-null mobile data in new CloudCustomerContact and CloudProjectMobileData objects built
 * from the source, while setters and builder methods store the references they are given. build
 * returns the object unchanged, so no field is required. Equality and hashing are value-based over
 * all four fields.
 */
package app.cloud;

public class ProjectUpdateData implements ProjectUpdate {
    CustomerContact customerContact;
    MobileData mobileData;
    String name;
    String notes;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public MobileData getMobileData() {
        return mobileData;
    }

    @Override
    public String getNotes() {
        return notes;
    }

    @Override
    public CustomerContact getCustomerContact() {
        return customerContact;
    }

    /**
     * Returns this with no checks; both the builder and ProjectUpdateConverter call it.
     */
    public ProjectUpdateData build() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Requires the exact same class, so another ProjectUpdate implementation with equal values
        // is not equal.
        if (other == null || getClass() != other.getClass()) return false;
        ProjectUpdate that = (ProjectUpdate) other;
        if (getCustomerContact() != null ? !getCustomerContact().equals(that.getCustomerContact()) : that.getCustomerContact() != null) return false;
        if (getMobileData() != null ? !getMobileData().equals(that.getMobileData()) : that.getMobileData() != null) return false;
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) return false;
        if (getNotes() != null ? !getNotes().equals(that.getNotes()) : that.getNotes() != null) return false;
        return true;
    }

    public void copyFrom(ProjectUpdate source) {
        // New contact and mobile data objects are made so the copy does not share those top-level
        // objects with the source; nulls stay null.
        customerContact = source.getCustomerContact() == null ? null : new CloudCustomerContact(source.getCustomerContact());
        mobileData = source.getMobileData() != null ? new CloudProjectMobileData(source.getMobileData()) : null;
        name = source.getName();
        notes = source.getNotes();
    }

    public void setCustomerContact(CustomerContact customerContact) {
        this.customerContact = customerContact;
    }

    public void setMobileData(MobileData mobileData) {
        this.mobileData = mobileData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public int hashCode() {
        // Combines contact, mobile data, name and notes in that order with the multiplier 31; a
        // null field adds 0.
        int result = getCustomerContact() != null ? getCustomerContact().hashCode() : 0;
        result = 31 * result + (getMobileData() != null ? getMobileData().hashCode() : 0);
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getNotes() != null ? getNotes().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BodyCloudUpdateProject{" +
                "customerContact=" + customerContact +
                ", mobileData=" + mobileData +
                ", name=" + name +
                ", notes=" + notes+"}";
    }

    public ProjectUpdateData(){}

    public ProjectUpdateData(ProjectUpdate source) {
        this();
        copyFrom(source);
    }

    public static class ProjectUpdateBuilder {
        private final ProjectUpdateData data;

        public ProjectUpdateBuilder() {
            data = new ProjectUpdateData();
        }

        public ProjectUpdateData build() {
            // Returns the builder's own instance each time, so with-calls after build also change
            // the returned object.
            return data.build();
        }

        public ProjectUpdateBuilder withCustomerContact(CustomerContact customerContact) {
            data.setCustomerContact(customerContact);
            return this;
        }

        public ProjectUpdateBuilder withMobileData(MobileData mobileData) {
            data.setMobileData(mobileData);
            return this;
        }

        public ProjectUpdateBuilder withName(String name) {
            data.setName(name);
            return this;
        }

        public ProjectUpdateBuilder withNotes(String notes) {
            data.setNotes(notes);
            return this;
        }

        public ProjectUpdateBuilder(ProjectUpdate source) {
            // Starts from a copy of the source, so later with-calls leave the source untouched.
            data = new ProjectUpdateData(source);
        }
    }

    public static ProjectUpdateBuilder builder() {
        return new ProjectUpdateBuilder();
    }
}
