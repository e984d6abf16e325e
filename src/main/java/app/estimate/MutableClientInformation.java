/*
 * Mutable ClientInformation holding four strings, with setters, value equality, a hash and a
 * fluent builder. ClientInformationConverter.fromJson fills one through the setters. The copy
 * constructor and builder copy all four fields by reference, which is a full copy because strings
 * are immutable.
 */
package app.estimate;

public class MutableClientInformation extends ClientInformation {
    String name;
    String phoneNumber;
    String emailAddress;
    String location;

    public MutableClientInformation(ClientInformation copyFrom) {
        this();
        copyFrom(copyFrom);
    }

    static public MutableClientInformationBuilder builder() {
        return new MutableClientInformationBuilder();
    }

    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * The getClass comparison means only objects of exactly this class can be equal. Each field is
     * compared null-safely, with two nulls counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if ((o == null) || (getClass() != o.getClass())) { return false; }

        final ClientInformation that = ((ClientInformation) (o));

        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) { return false; }
        if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : (that.getPhoneNumber() != null)){ return false; }
        if (getEmailAddress() != null ? !getEmailAddress().equals(that.getEmailAddress()) : (that.getEmailAddress() != null)) { return false; }
        if (getLocation() != null ? !getLocation().equals(that.getLocation()) : (that.getLocation() != null)){ return false; }

        return true;
    }

    /**
     * Returns this instance; the converter and builder use it as their final step.
     */
    public MutableClientInformation self() {
        return this;
    }

    /**
     * Reads through the source's getters, so any ClientInformation subclass can be copied. A null
     * source throws NullPointerException.
     */
    public void copyFrom(ClientInformation copyFrom) {
        this.name = copyFrom.getName();
        this.phoneNumber = copyFrom.getPhoneNumber();
        this.emailAddress = copyFrom.getEmailAddress();
        this.location = copyFrom.getLocation();
    }

    /**
     * Combines the same four fields as equals with the 31 multiplier, null counting as 0, so equal
     * objects hash alike. For name "a" and the rest null, the value goes 97, then 3007, 93217 and
     * 2889727.
     */
    @Override
    public int hashCode() {
        int result = (getName() != null ? getName().hashCode() : 0);
        result = (31 * result) + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
        result = (31 * result) + (getEmailAddress() != null ? getEmailAddress().hashCode() : 0);
        result = (31 * result) + (getLocation() != null ? getLocation().hashCode() : 0);

        return result;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "ClientInformation{" +
                "name=" + name +
                ", phoneNumber=" + phoneNumber +
                ", emailAddress=" + emailAddress +
                ", location=" + location +
                "}";
    }

    public MutableClientInformation() {
    }

    /**
     * Wraps one instance for its whole life: build returns that same object, so setter calls made
     * on the builder after build still change the returned object.
     */
    public static class MutableClientInformationBuilder {
        private final MutableClientInformation client;

        public MutableClientInformationBuilder() {
            client = new MutableClientInformation();
        }

        /**
         * Starts from a copy of the given ClientInformation, so the source is left untouched.
         */
        public MutableClientInformationBuilder(ClientInformation copyFrom) {
            client = new MutableClientInformation(copyFrom);
        }

        public MutableClientInformation build() {
            return client.self();
        }

        public MutableClientInformationBuilder emailAddress(String emailAddress) {
            client.setEmailAddress(emailAddress);
            return this;
        }

        public MutableClientInformationBuilder location(String location) {
            client.setLocation(location);
            return this;
        }

        public MutableClientInformationBuilder name(String name) {
            client.setName(name);
            return this;
        }

        public MutableClientInformationBuilder phoneNumber(String phoneNumber) {
            client.setPhoneNumber(phoneNumber);
            return this;
        }
    }
}
