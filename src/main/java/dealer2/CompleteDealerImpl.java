/*
 * Mutable holder of a Dealer2 and its distance in kilometres, implementing CompleteDealer. Values
 * arrive through setters, the Builder, or the copy constructor, which deep-copies the dealer into
 * a DealerImpl. equals and hashCode both use the two fields in the same order.
 */
package dealer2;

@SuppressWarnings({
        "UnusedDeclaration",
        "RedundantIfStatement",
})
public class CompleteDealerImpl implements CompleteDealer {

    Dealer2 dealer;

    Double distanceInKilometres;

    public static Builder builder() {
        return new Builder();
    }

    // Builder keeps one CompleteDealerImpl and build returns it unchanged, so later builder calls
    // still affect the returned object.
    public static class Builder {
        private final CompleteDealerImpl impl;

        public Builder() {
            this.impl = new CompleteDealerImpl();
        }

        public CompleteDealerImpl build() {
            return impl.build();
        }

        public Builder dealer(Dealer2 dealer) {
            impl.setDealer(dealer);
            return this;
        }

        public Builder distanceInKilometres(Double distanceInKilometres) {
            impl.setDistanceInKilometres(distanceInKilometres);
            return this;
        }

        public Builder(CompleteDealer source) {
            this.impl = new CompleteDealerImpl(source);
        }
    }

    @Override
    public Double getDistanceInKilometres() {
        return distanceInKilometres;
    }

    @Override
    public Dealer2 getDealer() {
        return dealer;
    }

    public CompleteDealerImpl(CompleteDealer source) {
        this();
        copyFrom(source);
    }

    public CompleteDealerImpl build() {
        return this;
    }

    public void copyFrom(CompleteDealer source) {
        // The dealer is copied into a new DealerImpl, and the distance Double is shared because it
        // is immutable; a null source throws NullPointerException on the first getter call.
        this.dealer = source.getDealer() == null ? null : new DealerImpl(source.getDealer());
        this.distanceInKilometres = source.getDistanceInKilometres();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        CompleteDealer that = (CompleteDealer) o;

        if (getDealer() != null ? !getDealer().equals(that.getDealer()) : that.getDealer() != null)
            return false;
        // Double.equals compares bit patterns, so a distance of 0.0 differs from -0.0 here, while
        // two NaN distances count as equal.
        if (getDistanceInKilometres() != null ? !getDistanceInKilometres().equals(that.getDistanceInKilometres()) : that.getDistanceInKilometres() != null)
            return false;

        return true;
    }

    public void setDealer(Dealer2 dealer) {
        this.dealer = dealer;
    }

    public void setDistanceInKilometres(Double distanceInKilometres) {
        this.distanceInKilometres = distanceInKilometres;
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is 0; with only a distance set it is 31 * 0 plus that
        // Double's hash.
        int result = getDealer() != null ? getDealer().hashCode() : 0;
        result = 31 * result + (getDistanceInKilometres() != null ? getDistanceInKilometres().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CompleteDealer{" +
                "dealer=" + dealer +
                ", distanceInKilometres=" + distanceInKilometres +
                "}";
    }

    // Package-private, so code outside dealer2 gets instances through the Builder or the copy
    // constructor.
    CompleteDealerImpl() {
    }
}
