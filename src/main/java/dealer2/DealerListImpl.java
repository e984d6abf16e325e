/*
 * Mutable dealer list record that fills the abstract getters of DealerList2 from eight fields:
 * four bound coordinates, pagination, two source coordinates and the stores list. The copy
 * constructor deep-copies pagination into a MutablePagination and each dealer into a DealerImpl
 * through copyDealers. Setters and the Builder keep the references they are given. equals and
 * hashCode cover all eight fields in the same order.
 */
package dealer2;

import app.geo.MutablePagination;
import app.geo.Pagination;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({
        "UnusedDeclaration",
        "RedundantIfStatement",
})
public class DealerListImpl extends DealerList2 {

    Double boundEastLongitude;

    Double boundNorthLatitude;

    Double boundSouthLatitude;

    Double boundWestLongitude;

    Pagination pagination;

    Double sourceLatitude;

    Double sourceLongitude;

    // May be null, may contain null entries, and cannot be modified when it comes from
    // DealerListConverter; non-null lists made by copyDealers are ArrayLists that can be changed.
    List<Dealer2> stores;

    public static Builder builder() {
        return new Builder();
    }

    // Builder only exposes stores, so the other fields are set on the built object through its
    // setters or come from the copy constructor; build returns the wrapped object itself.
    public static class Builder {
        private final DealerListImpl impl;

        public Builder() {
            this.impl = new DealerListImpl();
        }

        public DealerListImpl build() {
            return impl.build();
        }

        public Builder stores(List<Dealer2> stores) {
            impl.setStores(stores);
            return this;
        }

        public Builder(DealerList2 source) {
            this.impl = new DealerListImpl(source);
        }
    }

    @Override
    public Double getBoundEastLongitude() {
        return boundEastLongitude;
    }

    @Override
    public Double getBoundNorthLatitude() {
        return boundNorthLatitude;
    }

    @Override
    public Double getBoundSouthLatitude() {
        return boundSouthLatitude;
    }

    @Override
    public Double getBoundWestLongitude() {
        return boundWestLongitude;
    }

    @Override
    public Pagination getPagination() {
        return pagination;
    }

    // Runs the empty constructor, then copyFrom, which needs a non-null source because it calls
    // every getter directly.
    public DealerListImpl(DealerList2 source) {
        this();
        copyFrom(source);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Exact class match is required, so this never equals another DealerList2 subclass holding
        // the same data.
        if (o == null || getClass() != o.getClass())
            return false;

        DealerList2 that = (DealerList2) o;

        // Coordinates compare with Double.equals, so 0.0 and -0.0 differ while NaN matches NaN.
        if (getBoundEastLongitude() != null ? !getBoundEastLongitude().equals(that.getBoundEastLongitude()) : that.getBoundEastLongitude() != null)
            return false;
        if (getBoundNorthLatitude() != null ? !getBoundNorthLatitude().equals(that.getBoundNorthLatitude()) : that.getBoundNorthLatitude() != null)
            return false;
        if (getBoundSouthLatitude() != null ? !getBoundSouthLatitude().equals(that.getBoundSouthLatitude()) : that.getBoundSouthLatitude() != null)
            return false;
        if (getBoundWestLongitude() != null ? !getBoundWestLongitude().equals(that.getBoundWestLongitude()) : that.getBoundWestLongitude() != null)
            return false;
        if (getPagination() != null ? !getPagination().equals(that.getPagination()) : that.getPagination() != null)
            return false;
        if (getSourceLatitude() != null ? !getSourceLatitude().equals(that.getSourceLatitude()) : that.getSourceLatitude() != null)
            return false;
        if (getSourceLongitude() != null ? !getSourceLongitude().equals(that.getSourceLongitude()) : that.getSourceLongitude() != null)
            return false;
        // List.equals compares sizes and then each pair in order through each dealer's equals, so
        // the same dealers in a different order make the lists unequal.
        if (getStores() != null ? !getStores().equals(that.getStores()) : that.getStores() != null)
            return false;

        return true;
    }

    @Override
    public Double getSourceLatitude() {
        return sourceLatitude;
    }

    @Override
    public Double getSourceLongitude() {
        return sourceLongitude;
    }

    @Override
    public List<Dealer2> getStores() {
        return stores;
    }

    @Override
    public int hashCode() {
        int result = getBoundEastLongitude() != null ? getBoundEastLongitude().hashCode() : 0;
        result = 31 * result + (getBoundNorthLatitude() != null ? getBoundNorthLatitude().hashCode() : 0);
        result = 31 * result + (getBoundSouthLatitude() != null ? getBoundSouthLatitude().hashCode() : 0);
        result = 31 * result + (getBoundWestLongitude() != null ? getBoundWestLongitude().hashCode() : 0);
        result = 31 * result + (getPagination() != null ? getPagination().hashCode() : 0);
        result = 31 * result + (getSourceLatitude() != null ? getSourceLatitude().hashCode() : 0);
        result = 31 * result + (getSourceLongitude() != null ? getSourceLongitude().hashCode() : 0);
        // List.hashCode folds in each element's hash in order, which matches the order-sensitive
        // equals above.
        result = 31 * result + (getStores() != null ? getStores().hashCode() : 0);
        return result;
    }

    public DealerListImpl build() {
        return this;
    }

    public void copyFrom(DealerList2 source) {
        this.boundEastLongitude = source.getBoundEastLongitude();
        this.boundNorthLatitude = source.getBoundNorthLatitude();
        this.boundSouthLatitude = source.getBoundSouthLatitude();
        this.boundWestLongitude = source.getBoundWestLongitude();
        // Pagination is rebuilt, so this list does not share the source's pagination object.
        this.pagination = source.getPagination() == null ? null : new MutablePagination(source.getPagination());
        this.sourceLatitude = source.getSourceLatitude();
        this.sourceLongitude = source.getSourceLongitude();
        // Stores go through copyDealers, which gives a fresh list holding copied dealers.
        this.stores = copyDealers(source.getStores());
    }

    // Returns null for a null source; otherwise it returns a new ArrayList in the same order, with
    // each dealer turned into a new DealerImpl and each null entry kept as null. For example, [a,
    // null, b] becomes [copy of a, null, copy of b].
    private List<Dealer2> copyDealers(List<Dealer2> source) {
        if (source == null) {
            return null;
        }
        final List<Dealer2> destination = new ArrayList<Dealer2>();
        for (Dealer2 sourceItem : source) {
            destination.add(sourceItem == null ? null : new DealerImpl(sourceItem));
        }
        return destination;
    }

    public void setBoundEastLongitude(Double boundEastLongitude) {
        this.boundEastLongitude = boundEastLongitude;
    }

    public void setBoundNorthLatitude(Double boundNorthLatitude) {
        this.boundNorthLatitude = boundNorthLatitude;
    }

    public void setBoundSouthLatitude(Double boundSouthLatitude) {
        this.boundSouthLatitude = boundSouthLatitude;
    }

    public void setBoundWestLongitude(Double boundWestLongitude) {
        this.boundWestLongitude = boundWestLongitude;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public void setSourceLatitude(Double sourceLatitude) {
        this.sourceLatitude = sourceLatitude;
    }

    public void setSourceLongitude(Double sourceLongitude) {
        this.sourceLongitude = sourceLongitude;
    }

    // Keeps the given list as is, without copying, so later changes to that list show through
    // getStores.
    public void setStores(List<Dealer2> stores) {
        this.stores = stores;
    }

    @Override
    public String toString() {
        return "DealerList{" +
                "boundEastLongitude=" + boundEastLongitude +
                ", boundNorthLatitude=" + boundNorthLatitude +
                ", boundSouthLatitude=" + boundSouthLatitude +
                ", boundWestLongitude=" + boundWestLongitude +
                ", pagination=" + pagination +
                ", sourceLatitude=" + sourceLatitude +
                ", sourceLongitude=" + sourceLongitude +
                ", stores=" + stores +
                "}";
    }

    public DealerListImpl() {
    }
}
