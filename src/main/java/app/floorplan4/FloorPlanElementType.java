/*
 * Describes the kind of a floor plan element: a wall, or an object of some ObjectType, plus
 * whether its clearance is inside. Static factories hand out one shared instance per object type,
 * and one for walls, from a static map. Placement and clearance rules for a given FloorType come
 * from ObjectType.
 */
package app.floorplan4;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class FloorPlanElementType
		implements Serializable {
	// Shared instances, keyed by object type or by category for walls.
	private static final Map<Serializable, FloorPlanElementType> cache = new HashMap<>();

	/**
	 * Builds the instance on the first request for an object type and returns the cached one
	 * afterwards; it has category OBJECT and clearance inside false, and a null objectType is
	 * cached under HashMap's null key.
	 */
	public static FloorPlanElementType forObject(ObjectType objectType) {
		if (!cache.containsKey(objectType)) {
			cache.put(objectType, MutableFloorPlanElementType.newBuilder().
					setClearanceInside(false).
					setValue(Category.OBJECT).
					setObjectType(objectType).
					build());
		}
		return cache.get(objectType);
	}

	/**
	 * The wall instance is cached under Category.WALL, a different enum type from the ObjectType
	 * keys, so it cannot collide with them; it has no object type and clearance inside true.
	 */
	public static FloorPlanElementType forWall() {
		if (!cache.containsKey(Category.WALL)) {
			cache.put(Category.WALL, MutableFloorPlanElementType.newBuilder().
					setClearanceInside(true).
					setValue(Category.WALL).
					build());
		}
		return cache.get(Category.WALL);
	}

	/**
	 * With no object type, as for walls from forWall, both this method and isBlocking return
	 * false.
	 */
	public boolean isCompatibleWith(FloorType floorType) {
		return (getObjectType() != null && getObjectType().isPlaceable(floorType));
	}

	public boolean isBlocking(FloorType floorType) {
		return (getObjectType() != null && getObjectType().requiresClearance(floorType));
	}



	public abstract ObjectType getObjectType();
	public abstract boolean isClearanceInside();

	public abstract Category getValue();


	public enum Category {
		WALL,
		OBJECT;
	}

	public enum ObjectType {
		FURNITURE,
		HEAT_SOURCES,
		PLUMBING_DRAINS,
		TOILET,
		BATHTUB,
		SHOWER,
		BENCH,
		APPLIANCE,
		THERMOSTAT,
		WINDOW,
		DOOR;

		/**
		 * THERMOSTAT is the one restricted type here: it is allowed only where the floor type is a
		 * wall, and every other type passes.
		 */
		public boolean isAllowed(FloorType renderer) {
			return (!this.equals(THERMOSTAT) || renderer.isWall());
		}

		/**
		 * DOOR and WINDOW need a wall floor type; every other type falls through to isAllowed.
		 */
		public boolean isPlaceable(FloorType renderer) {
			switch (this) {
				case DOOR:
				case WINDOW:
					return renderer.isWall();
		}
			return isAllowed(renderer);
	}

		/**
		 * Only a door requires clearance, and only where the floor type is not a wall.
		 */
		public boolean requiresClearance(FloorType renderer) {
			switch(this) {
				case DOOR:
					return !renderer.isWall();
			}
			return false;
	}

	}

}
