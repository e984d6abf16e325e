/*
 * Mutable value class that stores the six address fields and implements Address. It can be filled
 * through setters, through the nested Builder, or by copying another Address with the copy
 * constructor, which takes its own RegionImpl copy of the region. equals and hashCode both read
 * the same six getters, so two AddressImpl objects with equal fields give equal hashes.
 */
package dealer2;

@SuppressWarnings({
        "UnusedDeclaration",
        "RedundantIfStatement",
})
public class AddressImpl implements Address {

    String line1;

    String postalCode;

    String town;

    String phone;

    String email;

    Region2 region;

    public static Builder builder() {
        return new Builder();
    }

    // Builder wraps one AddressImpl from construction on, and build returns that same object, so
    // builder calls made after build keep changing it.
    public static class Builder {
        private final AddressImpl impl;

        public Builder() {
            this.impl = new AddressImpl();
        }

        public AddressImpl build() {
            return impl.build();
        }

        public Builder email(String email) {
            impl.setEmail(email);
            return this;
        }

        public Builder line1(String line1) {
            impl.setLine1(line1);
            return this;
        }

        public Builder phone(String phone) {
            impl.setPhone(phone);
            return this;
        }

        public Builder postalCode(String postalCode) {
            impl.setPostalCode(postalCode);
            return this;
        }

        public Builder region(Region2 region) {
            impl.setRegion(region);
            return this;
        }

        public Builder town(String town) {
            impl.setTown(town);
            return this;
        }

        /**
         * Starts from a copy made by the AddressImpl copy constructor, so builder calls change the
         * copy and leave source's own fields alone.
         */
        public Builder(Address source) {
            this.impl = new AddressImpl(source);
        }
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public Region2 getRegion() {
        return region;
    }

    @Override
    public String getTown() {
        return town;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getLine1() {
        return line1;
    }

    @Override
    public String getPostalCode() {
        return postalCode;
    }

    // Runs the empty constructor, then copyFrom; source must not be null, because copyFrom calls
    // its getters directly and would throw NullPointerException.
    public AddressImpl(Address source) {
        this();
        copyFrom(source);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // getClass is compared, so an AddressImpl never equals another Address implementation or a
        // subclass, even when every field matches.
        if (o == null || getClass() != o.getClass())
            return false;

        Address address = (Address) o;

        if (getLine1() != null ? !getLine1().equals(address.getLine1()) : address.getLine1() != null)
            return false;
        if (getPostalCode() != null ? !getPostalCode().equals(address.getPostalCode()) : address.getPostalCode() != null)
            return false;
        if (getTown() != null ? !getTown().equals(address.getTown()) : address.getTown() != null)
            return false;
        if (getPhone() != null ? !getPhone().equals(address.getPhone()) : address.getPhone() != null)
            return false;
        if (getEmail() != null ? !getEmail().equals(address.getEmail()) : address.getEmail() != null)
            return false;
        if (getRegion() != null ? !getRegion().equals(address.getRegion()) : address.getRegion() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order as result = 31 * result + fieldHash, with 0 for null;
        // for example, with only town "A" set, the steps give 0, 0, 65, 2015, 62465 and finally
        // 1936415.
        int result = getLine1() != null ? getLine1().hashCode() : 0;
        result = 31 * result + (getPostalCode() != null ? getPostalCode().hashCode() : 0);
        result = 31 * result + (getTown() != null ? getTown().hashCode() : 0);
        result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
        result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
        result = 31 * result + (getRegion() != null ? getRegion().hashCode() : 0);
        return result;
    }

    // No checks are made; the object is returned as is.
    public AddressImpl build() {
        return this;
    }

    public void copyFrom(Address source) {
        this.line1 = source.getLine1();
        this.postalCode = source.getPostalCode();
        this.town = source.getTown();
        this.phone = source.getPhone();
        this.email = source.getEmail();
        // Strings are shared because they are immutable, while the region is rebuilt as a
        // RegionImpl; such a copy equals the source region only when that region is also a
        // RegionImpl, since RegionImpl.equals compares classes.
        this.region = source.getRegion() == null ? null : new RegionImpl(source.getRegion());
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setRegion(Region2 region) {
        this.region = region;
    }

    public void setTown(String town) {
        this.town = town;
    }

    @Override
    public String toString() {
        return "Address{" +
                "line1=" + line1 +
                ", postalCode=" + postalCode +
                ", town=" + town +
                ", phone=" + phone +
                ", email=" + email +
                ", region=" + region +
                "}";
    }

    public AddressImpl() {
    }
}
