/*
 * Settable, concrete FloorPlanElementType used by the cached factories, the JSON reader and
 * copying. equals and hashCode work on the clearance flag, the category and the object type, so a
 * copy or a parsed instance equals a cached one with the same values although it is a different
 * object. finish does no checking and hands back the instance itself.
 */
package app.floorplan4;

public class MutableFloorPlanElementType
		extends FloorPlanElementType {
	boolean clearanceInside;
	Category value;
	ObjectType objectType;

	/**
	 * Copies the three fields through copyFrom, so copy must not be null.
	 */
	public MutableFloorPlanElementType(FloorPlanElementType copy) {
		this();
		copyFrom(copy);
	}

	public static MutableFloorPlanElementTypeBuilder newBuilder() {
		return new MutableFloorPlanElementTypeBuilder();
	}

	public boolean isClearanceInside() {
		return clearanceInside;
	}

	public ObjectType getObjectType() {
		return objectType;
	}

	/**
	 * Requires the same runtime class; the boolean is compared directly and the two enums
	 * null-safely.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		FloorPlanElementType that = (FloorPlanElementType) o;

		if (isClearanceInside() != that.isClearanceInside()) {
			return false;
		}
		if (getValue() != null ? !getValue().equals(that.getValue()) : that.getValue() != null) {
			return false;
		}
		if (getObjectType() != null ? !getObjectType().equals(that.getObjectType()) : that.getObjectType() != null) {
			return false;
		}

		return true;
	}

	public Category getValue() {
		return value;
	}

	/**
	 * Example: clearance true, category WALL and a null object type give 31 * (31 * 1 +
	 * WALL.hashCode()) + 0, where the enum hash is the identity hash and can differ between runs.
	 */
	public int hashCode() {
		int result = (isClearanceInside() ? 1 : 0);
		result = 31 * result + (getValue() != null ? getValue().hashCode() : 0);
		result = 31 * result + (getObjectType() != null ? getObjectType().hashCode() : 0);
		return result;
	}

	/**
	 * Called at the end of build and of the JSON reader; it changes nothing.
	 */
	public MutableFloorPlanElementType finish() {
		return this;
	}

	public void copyFrom(FloorPlanElementType source) {
		this.clearanceInside = source.isClearanceInside();
		this.value = source.getValue();
		this.objectType = source.getObjectType();
	}
	public void setClearanceInside(boolean clearanceInside) {
		this.clearanceInside = clearanceInside;
	}
	public void setObjectType(ObjectType objectType) {
		this.objectType = objectType;
	}
	public void setValue(Category value) {
		this.value = value;
	}



	public String toString() {
		return "FloorPlanElementType{" +
				"isClearanceInside=" + clearanceInside +
				", value=" + value +
				", objectType=" + objectType +
				'}';
	}

	/**
	 * Public, so empty instances can be created anywhere; the flag starts false and both enums
	 * start null.
	 */
	public MutableFloorPlanElementType() {
	}

	/**
	 * Holds a single instance and build returns that same object, so setter calls made after build
	 * change it.
	 */
	public static class MutableFloorPlanElementTypeBuilder {
		private final MutableFloorPlanElementType element;

		public MutableFloorPlanElementTypeBuilder() {
			this.element = new MutableFloorPlanElementType();
		}

		public MutableFloorPlanElementType build() {
			return this.element.finish();
		}

		public MutableFloorPlanElementTypeBuilder setClearanceInside(boolean clearanceInside) {
			this.element.setClearanceInside(clearanceInside);
			return this;
		}

		public MutableFloorPlanElementTypeBuilder setObjectType(ObjectType objectType) {
			this.element.setObjectType(objectType);
			return this;
		}

		public MutableFloorPlanElementTypeBuilder setValue(Category value) {
			this.element.setValue(value);
			return this;
		}

		/**
		 * Starts from a copy of an existing type, so fields the caller does not set keep the
		 * source's values.
		 */
		public MutableFloorPlanElementTypeBuilder(FloorPlanElementType copy) {
			this.element = new MutableFloorPlanElementType(copy);
		}
	}
}
