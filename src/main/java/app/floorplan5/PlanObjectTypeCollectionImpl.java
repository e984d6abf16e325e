/*
 * Mutable holder for one list of plan object type models, with a builder that writes into a single
 * instance and a copy constructor that copies the list element by element. build() replaces a null
 * list with whatever an attribute reader yields from an empty map. Equality and hashing depend
 * only on the list.
 */
package app.floorplan5;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.attribute.ListAttributeReader;

import util.MapBuilder;

public class PlanObjectTypeCollectionImpl implements PlanObjectTypeCollection {
    List<PlanObjectTypeModel> objectTypes;

    // use the builder or copy constructor
    public PlanObjectTypeCollectionImpl() {
    }

    /**
     * init must not be null; each non-null element is copied into a new PlanObjectType.
     */
    public PlanObjectTypeCollectionImpl(PlanObjectTypeCollection init) {
        this();
        copyFrom(init);
    }

    public static class PlanObjectTypeCollectionBuilder {
        private final PlanObjectTypeCollectionImpl collection;

        public PlanObjectTypeCollectionBuilder() {
            collection = new PlanObjectTypeCollectionImpl();
        }

        public PlanObjectTypeCollectionBuilder(PlanObjectTypeCollection init) {
            collection = new PlanObjectTypeCollectionImpl(init);
        }

        public PlanObjectTypeCollectionImpl build() {
            return collection.applyDefaults();
        }

        public PlanObjectTypeCollectionBuilder withObjectTypes(List<PlanObjectTypeModel> objectTypes) {
            collection.setObjectTypes(objectTypes);
            return this;
        }
    }

    public static PlanObjectTypeCollectionBuilder builder() {
        return new PlanObjectTypeCollectionBuilder();
    }

    /**
     * Null input stays null, and null elements stay null at the same index. Any non-null element,
     * whatever its implementation, comes back as a PlanObjectType, and this matters for equals,
     * because PlanObjectType compares exact classes.
     */
    private List<PlanObjectTypeModel> copyObjectTypes(List<PlanObjectTypeModel> other) {
        if (other == null)
            return null;
        List<PlanObjectTypeModel> tmp = new ArrayList<PlanObjectTypeModel>();
        for (PlanObjectTypeModel i : other) {
            tmp.add((i != null) ? new PlanObjectType(i) : null);
        }
        return tmp;
    }

    @Override
    public List<PlanObjectTypeModel> getObjectTypes() {
        return objectTypes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlanObjectTypeCollection that = (PlanObjectTypeCollection) o;

        // Compares the lists with List.equals, so element order counts.
        return getObjectTypes() != null ? getObjectTypes().equals(that.getObjectTypes()) : that.getObjectTypes() == null;
    }

    @Override
    public int hashCode() {
        return getObjectTypes() != null ? getObjectTypes().hashCode() : 0;
    }

    /**
     * Runs the reader only when the list is null, passing an empty map and the raw List class; the
     * same object is returned.
     */
    public PlanObjectTypeCollectionImpl applyDefaults() {
        if (getObjectTypes() == null) {
            final Map<String, Object> data = MapBuilder.create().build();
            setObjectTypes(new ListAttributeReader().readValue(List.class, data));
        }

        return this;
    }

    public void copyFrom(PlanObjectTypeCollection init) {
        objectTypes = copyObjectTypes(init.getObjectTypes());
    }


    /**
     * Keeps the caller's list by reference; withObjectTypes goes through here, so the built
     * collection shares that list.
     */
    public void setObjectTypes(List<PlanObjectTypeModel> objectTypes) {
        this.objectTypes = objectTypes;
    }

    @Override
    public String toString() {
        return "JavaPlanObjectTypes{" +
                "objectTypes=" + objectTypes +
                '}';
    }
}
