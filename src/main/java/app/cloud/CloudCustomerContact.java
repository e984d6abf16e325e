/*
 * Holds a customer's name, phone number, email address and location as plain mutable strings and
 * implements the CustomerContact read interface. An instance starts either empty or as a
 * field-by-field copy of any other CustomerContact, and the nested builder fills that one instance
 * through the setters. equals and hashCode use the same four fields, so two contacts with matching
 * strings, nulls included, behave as the same map key as long as neither is changed.
 */
package app.cloud;

@SuppressWarnings("all")
public class CloudCustomerContact implements CustomerContact {
    /**
     * Wraps a single contact created up front; each with-method writes straight into it and
     * returns the builder for chaining.
     */
    public static class CloudCustomerContactBuilder {
        private final CloudCustomerContact cloudCustomerContact;

        public CloudCustomerContactBuilder() {
            cloudCustomerContact = new CloudCustomerContact();
        }

        public CloudCustomerContactBuilder(CustomerContact customerContact) {
            cloudCustomerContact = new CloudCustomerContact(customerContact);
        }


        /**
         * Returns the very instance being filled, not a copy, so calling build twice yields the
         * same object and any later with-call also changes contacts already built.
         */
        public CloudCustomerContact build() {
            return cloudCustomerContact.self();
        }

        public CloudCustomerContactBuilder withEmailAddress(String emailAddress) {
            cloudCustomerContact.setEmailAddress(emailAddress);
            return this;
        }

        public CloudCustomerContactBuilder withLocation(String location) {
            cloudCustomerContact.setLocation(location);
            return this;
        }

        public CloudCustomerContactBuilder withName(String name) {
            cloudCustomerContact.setName(name);
            return this;
        }

        public CloudCustomerContactBuilder withPhoneNumber(String phoneNumber) {
            cloudCustomerContact.setPhoneNumber(phoneNumber);
            return this;
        }
    }

    String emailAddress;

    String location;

    String name;

    String phoneNumber;

    public static CloudCustomerContactBuilder builder() {
        return new CloudCustomerContactBuilder();
    }

    @Override
    public String getName() {
        return name;
    }

    public CloudCustomerContact self() {
        return this;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Only objects of exactly this runtime class can be equal, even though the comparison reads
     * them through the CustomerContact getters; two fields that are both null count as a match.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final CustomerContact that = (CustomerContact)other;

        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
            return false;
        }

        if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber())
                : that.getPhoneNumber() != null) {
            return false;
        }

        if (getEmailAddress() != null ? !getEmailAddress().equals(that.getEmailAddress())
                : that.getEmailAddress() != null) {
            return false;
        }

        if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
            return false;
        }

        return true;
    }

    /**
     * Copies the four string references from the source; a null source throws NullPointerException
     * on the first getter call.
     */
    public void copyFrom(final CustomerContact customerContact) {
        name = customerContact.getName();
        phoneNumber = customerContact.getPhoneNumber();
        emailAddress = customerContact.getEmailAddress();
        location = customerContact.getLocation();
    }

    public void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * Folds the four fields in the same order as equals with the multiplier 31, null counting as
     * 0; for example name "a" with the rest null gives 97 * 31 * 31 * 31 = 2889727.
     */
    @Override
    public int hashCode() {
        int result = getName() != null ? getName().hashCode() : 0;
        result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
        result = 31 * result + (getEmailAddress() != null ? getEmailAddress().hashCode() : 0);
        result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
        return result;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "CloudCustomerContact{" + "name=" + name + ", phoneNumber=" + phoneNumber + ", emailAddress="
                + emailAddress + ", location=" + location + '}';
    }

    public CloudCustomerContact() {
    }

    /**
     * Delegates to copyFrom, so the new contact holds the source's strings but is a separate
     * object.
     */
    public CloudCustomerContact(final CustomerContact customerContact) {
        this();
        copyFrom(customerContact);
    }
}
