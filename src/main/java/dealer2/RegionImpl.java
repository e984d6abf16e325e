/*
 * Mutable Region2 implementation holding a single isocode field, filled through the setter, the
 * Builder or the copy constructor. equals and hashCode both rest on isocode alone.
 */
package dealer2;

@SuppressWarnings({
        "UnusedDeclaration",
        "RedundantIfStatement",
})
public class RegionImpl implements Region2 {

    String isocode;

    public static Builder builder() {
        return new Builder();
    }

    // build hands back the wrapped RegionImpl itself, so builder calls made after build still
    // change it.
    public static class Builder {
        private final RegionImpl impl;

        public Builder() {
            this.impl = new RegionImpl();
        }

        public RegionImpl build() {
            return impl.build();
        }

        public Builder isocode(String isocode) {
            impl.setIsocode(isocode);
            return this;
        }

        public Builder(Region2 source) {
            this.impl = new RegionImpl(source);
        }
    }

    @Override
    public String getIsocode() {
        return isocode;
    }

    public RegionImpl(Region2 source) {
        this();
        copyFrom(source);
    }

    public RegionImpl build() {
        return this;
    }

    public void copyFrom(Region2 source) {
        this.isocode = source.getIsocode();
    }

    public void setIsocode(String isocode) {
        this.isocode = isocode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // getClass must match, so a RegionImpl equals no other Region2 implementation, even one
        // with the same isocode.
        if (o == null || getClass() != o.getClass())
            return false;

        Region2 region = (Region2) o;

        if (getIsocode() != null ? !getIsocode().equals(region.getIsocode()) : region.getIsocode() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Equal isocodes give equal hashes, and a null isocode hashes to 0, which matches the null
        // handling in equals.
        return getIsocode() != null ? getIsocode().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Region{" +
                "isocode=" + isocode +
                "}";
    }

    public RegionImpl() {
    }
}
