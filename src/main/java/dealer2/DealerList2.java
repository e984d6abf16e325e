package dealer2;

import app.geo.Pagination;

import java.util.List;

/**
 * list of dealers together with its bounds, pagination and source coordinates.
 */
public abstract class DealerList2 {

    /**
     * Boxed Double, so each bound can be null.
     */
    public abstract Double getBoundEastLongitude();

    public abstract Double getBoundNorthLatitude();

    public abstract Double getBoundSouthLatitude();

    public abstract Double getBoundWestLongitude();

    public abstract Pagination getPagination();

    public abstract Double getSourceLatitude();

    public abstract Double getSourceLongitude();

    /**
     * May hold null entries; copies and the converter keep them at their positions.
     */
    public abstract List<Dealer2> getStores();
}
