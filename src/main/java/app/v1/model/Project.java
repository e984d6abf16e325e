/*
 * Abstract read-only view of a project: subclasses supply its identity, dates, plan ids, client
 * data and added products, while the list of rooms is held here and replaced through a chained
 * setter.
 */
package app.v1.model;

import app.estimate.ClientInformation;
import app.product3.AbstractAddedProductList;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class Project {

    private List<Room> rooms = new ArrayList<>();

    public List<Room> getRooms() {
        return rooms;
    }

    /**
     * Stores a fresh ArrayList copy, so later changes to the caller's list are not seen here;
     * returns this so calls can be chained.
     */
    public Project setRooms(List<Room> rooms) {
        this.rooms = new ArrayList<>(rooms);
        return this;
    }

    public abstract AbstractAddedProductList getAddedProductList();
    public abstract ClientInformation getClientInformation();
    public abstract Long getCreationDate();
    public abstract Long getModificationDate();
    public abstract String getName();
    public abstract List<String> getPlanIds();
    public abstract String getUniqueId();
}
