/*
 * Mutable dealer record that fills in the abstract getters of Dealer2, including the
 * package-private website getter, from six fields. Instances come from setters, the nested
 * Builder, or the copy constructor, whose copyFrom deep-copies geoPoint into a MutableGeoPoint and
 * address into an AddressImpl. equals and hashCode read the same six getters in the same order,
 * and the display helpers inherited from Dealer2 work on these values.
 */
package dealer2;

import app.geo.GeoPoint;
import app.geo.MutableGeoPoint;

@SuppressWarnings({
        "UnusedDeclaration",
        "RedundantIfStatement",
})
public class DealerImpl extends Dealer2 {

    String displayName;

    String name;

    GeoPoint geoPoint;

    Address address;

    String websiteWithoutScheme;

    DealerType2 type;

    public static Builder builder() {
        return new Builder();
    }

    // Builder owns one DealerImpl from the start, and build returns that very object, so further
    // builder calls keep changing it.
    public static class Builder {
        private final DealerImpl impl;

        public Builder() {
            this.impl = new DealerImpl();
        }

        public Builder address(Address address) {
            impl.setAddress(address);
            return this;
        }

        public DealerImpl build() {
            return impl.build();
        }

        public Builder displayName(String displayName) {
            impl.setDisplayName(displayName);
            return this;
        }

        public Builder geoPoint(GeoPoint geoPoint) {
            impl.setGeoPoint(geoPoint);
            return this;
        }

        public Builder name(String name) {
            impl.setName(name);
            return this;
        }

        public Builder type(DealerType2 type) {
            impl.setType(type);
            return this;
        }

        public Builder websiteWithoutScheme(String websiteWithoutScheme) {
            impl.setWebsiteWithoutScheme(websiteWithoutScheme);
            return this;
        }

        /**
         * Begins from a deep copy of source rather than from source itself.
         */
        public Builder(Dealer2 source) {
            this.impl = new DealerImpl(source);
        }
    }

    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    // Calls the empty constructor first, then copyFrom; a null source fails with
    // NullPointerException at its first getter call.
    public DealerImpl(Dealer2 source) {
        this();
        copyFrom(source);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Classes must match exactly, so a DealerImpl is never equal to another Dealer2 subclass
        // with the same values.
        if (o == null || getClass() != o.getClass())
            return false;

        Dealer2 dealer = (Dealer2) o;

        if (getDisplayName() != null ? !getDisplayName().equals(dealer.getDisplayName()) : dealer.getDisplayName() != null)
            return false;
        if (getName() != null ? !getName().equals(dealer.getName()) : dealer.getName() != null)
            return false;
        if (getGeoPoint() != null ? !getGeoPoint().equals(dealer.getGeoPoint()) : dealer.getGeoPoint() != null)
            return false;
        // Addresses compare through the address object's own equals, which for AddressImpl also
        // requires the same class on both sides.
        if (getAddress() != null ? !getAddress().equals(dealer.getAddress()) : dealer.getAddress() != null)
            return false;
        if (getWebsiteWithoutScheme() != null ? !getWebsiteWithoutScheme().equals(dealer.getWebsiteWithoutScheme()) : dealer.getWebsiteWithoutScheme() != null)
            return false;
        if (getType() != null ? !getType().equals(dealer.getType()) : dealer.getType() != null)
            return false;

        return true;
    }

    @Override
    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier fold as in AddressImpl, with 0 for each null field, so a dealer with
        // every field null hashes to 0.
        int result = getDisplayName() != null ? getDisplayName().hashCode() : 0;
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getGeoPoint() != null ? getGeoPoint().hashCode() : 0);
        result = 31 * result + (getAddress() != null ? getAddress().hashCode() : 0);
        result = 31 * result + (getWebsiteWithoutScheme() != null ? getWebsiteWithoutScheme().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        return result;
    }

    @Override
    public DealerType2 getType() {
        return type;
    }

    @Override
    public String getWebsiteWithoutScheme() {
        return websiteWithoutScheme;
    }

    public DealerImpl build() {
        return this;
    }

    public void copyFrom(Dealer2 source) {
        this.displayName = source.getDisplayName();
        this.name = source.getName();
        // The geoPoint and address are rebuilt, so this dealer holds its own point and address
        // objects instead of the source's; the address copy in turn rebuilds its region.
        this.geoPoint = source.getGeoPoint() == null ? null : new MutableGeoPoint(source.getGeoPoint());
        this.address = source.getAddress() != null ? new AddressImpl(source.getAddress()) : null;
        this.websiteWithoutScheme = source.getWebsiteWithoutScheme();
        // Strings and the enum type are shared, as none of them can change.
        this.type = source.getType();
    }

    // Setters keep the given reference, unlike copyFrom, so an object passed here stays shared
    // with the caller.
    public void setAddress(Address address) {
        this.address = address;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(DealerType2 type) {
        this.type = type;
    }

    public void setWebsiteWithoutScheme(String websiteWithoutScheme) {
        this.websiteWithoutScheme = websiteWithoutScheme;
    }

    @Override
    public String toString() {
        return "Dealer{" +
                "displayName=" + displayName +
                ", name=" + name +
                ", geoPoint=" + geoPoint +
                ", address=" + address +
                ", websiteWithoutScheme=" + websiteWithoutScheme +
                ", type=" + type +
                "}";
    }

    public DealerImpl() {
    }
}
