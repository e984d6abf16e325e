/*
 * Settable, concrete floor plan element used by the builder, the JSON reader and copying. Fields
 * start null; fillDefaults fills the null ones from default maps, and validate throws if segments
 * is still null. equals and hashCode cover all five fields, and copyFrom gives the copy a new type
 * object and a new object per segment.
 */
package app.floorplan4;

import app.attribute.BooleanAttributeReader;
import app.attribute.ListAttributeReader;
import util.MapBuilder;
import util.UrlUtils;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MutableFloorPlanElement
		extends FloorPlanElement {
	/**
	 * Package-private so classes in this package can reach the fields directly; each can be null
	 * until fillDefaults runs.
	 */
	FloorPlanElementType type;
	Boolean tiled;
	Boolean heated;
	Boolean mirrored;
	java.util.List<FloorPlanSegment> segments;

	/**
	 * Copies through copyFrom, so copy must not be null.
	 */
	public MutableFloorPlanElement(FloorPlanElement copy) {
		this();
		copyFrom(copy);
	}

	public static MutableFloorPlanElementBuilder newBuilder() {
		return new MutableFloorPlanElementBuilder();
	}

	/**
	 * Builds a new list with a new FloorPlanSegmentValue per item; null entries stay null, and a
	 * null list gives null.
	 */
	private List<FloorPlanSegment> copySegments(List<FloorPlanSegment> list) {
		if (list == null) {
			return null;
		}
		List<FloorPlanSegment> copy = new ArrayList<>();
		for (FloorPlanSegment item : list) {
			copy.add(item == null ? null : new FloorPlanSegmentValue(item));
		}
		return copy;
	}

	public Boolean isHeated() {
		return heated;
	}

	public Boolean isMirrored() {
		return mirrored;
	}

	public List<FloorPlanSegment> getSegments() {
		return segments;
	}

	public Boolean isTiled() {
		return tiled;
	}

	/**
	 * Requires the exact same runtime class, then compares each field null-safely; since copyFrom
	 * makes a new type object, a copy equals its source only because
	 * MutableFloorPlanElementType.equals compares fields.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		FloorPlanElement that = (FloorPlanElement) o;

		if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
			return false;
		}
		if (isTiled() != null ? !isTiled().equals(that.isTiled()) : that.isTiled() != null) {
			return false;
		}
		if (isHeated() != null ? !isHeated().equals(that.isHeated()) : that.isHeated() != null) {
			return false;
		}
		if (isMirrored() != null ? !isMirrored().equals(that.isMirrored()) : that.isMirrored() != null) {
			return false;
		}
		if (getSegments() != null ? !getSegments().equals(that.getSegments()) : that.getSegments() != null) {
			return false;
		}

		return true;
	}
	public FloorPlanElementType getType() {
		return type;
	}
	/**
	 * Only null fields are replaced, so values set earlier survive; the maps pass true for tiled,
	 * false for heated and mirrored, and an empty map for segments to the attribute readers. It
	 * returns this so build can return its result.
	 */
	public MutableFloorPlanElement fillDefaults() {
		if (isTiled() == null) {
			Map defaultValue = MapBuilder.create().
					put("value", true).
					build();
			this.setTiled(new BooleanAttributeReader().readValue(Boolean.class, defaultValue));
		}
		if (isHeated() == null) {
			Map defaultValue = MapBuilder.create().
					put("value", false).
					build();
			this.setHeated(new BooleanAttributeReader().readValue(Boolean.class, defaultValue));
		}
		if (isMirrored() == null) {
			Map defaultValue = MapBuilder.create().
					put("value", false).
					build();
			this.setMirrored(new BooleanAttributeReader().readValue(Boolean.class, defaultValue));
		}
		if (getSegments() == null) {
			Map defaultValue = MapBuilder.create().build();
			this.setSegments(new ListAttributeReader().readValue(List.class, defaultValue));
		}
		return this;
	}



	/**
	 * Uses the same fields in the same order as equals, combining them with the usual multiplier
	 * 31; a null field adds 0.
	 */
	public int hashCode() {
		int result = (getType() != null ? getType().hashCode() : 0);
		result = 31 * result + (isTiled() != null ? isTiled().hashCode() : 0);
		result = 31 * result + (isHeated() != null ? isHeated().hashCode() : 0);
		result = 31 * result + (isMirrored() != null ? isMirrored().hashCode() : 0);
		result = 31 * result + (getSegments() != null ? getSegments().hashCode() : 0);
		return result;
	}

	/**
	 * Overwrites every field, nulls included; the type is rebuilt as a new
	 * MutableFloorPlanElementType and the segments go through copySegments.
	 */
	public void copyFrom(FloorPlanElement source) {
		this.type = source.getType() == null ? null : new MutableFloorPlanElementType(source.getType());
		this.tiled = source.isTiled();
		this.heated = source.isHeated();
		this.mirrored = source.isMirrored();
		this.segments = copySegments(source.getSegments());
	}

	public void setHeated(Boolean heated) {
		this.heated = heated;
	}

	public void setMirrored(Boolean mirrored) {
		this.mirrored = mirrored;
	}

	public void setSegments(List<FloorPlanSegment> segments) {
		this.segments = segments;
	}

	public void setTiled(Boolean tiled) {
		this.tiled = tiled;
	}

	public void setType(FloorPlanElementType type) {
		this.type = type;
	}

	/**
	 * Only segments is checked and the flags may stay null; missing names are gathered for the
	 * message, e.g. "Null nonnull fields: segments".
	 */
	public FloorPlanElement validate() {
		List<String> nullNonnulls = new ArrayList();
		if (this.getSegments() == null) {
			nullNonnulls.add("segments");
		}

		if (!nullNonnulls.isEmpty()) {
			throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullNonnulls, ", "));
		} else {
			return this;
		}
	}

	public String toString() {
		return "FloorPlanElement{" +
				"type=" + type +
				", tiled=" + tiled +
				", heated=" + heated +
				", mirrored=" + mirrored +
				", segments=" + segments +
				'}';
	}

	/**
	 * Package-private, so code outside the package creates instances through the builder or the
	 * copy constructor.
	 */
	MutableFloorPlanElement() {
	}

	/**
	 * Wraps a single element and build returns that same object, so setter calls made after build
	 * change the element already returned.
	 */
	public static class MutableFloorPlanElementBuilder {
		private final MutableFloorPlanElement element;

		public MutableFloorPlanElementBuilder() {
			this.element = new MutableFloorPlanElement();
		}

		public MutableFloorPlanElement build() {
			return this.element.fillDefaults();
		}

		public MutableFloorPlanElementBuilder setHeated(Boolean heated) {
			this.element.setHeated(heated);
			return this;
		}

		public MutableFloorPlanElementBuilder setMirrored(Boolean mirrored) {
			this.element.setMirrored(mirrored);
			return this;
		}

		public MutableFloorPlanElementBuilder setSegments(List<FloorPlanSegment> segments) {
			this.element.setSegments(segments);
			return this;
		}

		public MutableFloorPlanElementBuilder setTiled(Boolean tiled) {
			this.element.setTiled(tiled);
			return this;
		}

		public MutableFloorPlanElementBuilder setType(FloorPlanElementType type) {
			this.element.setType(type);
			return this;
		}

		/**
		 * Starts from a copy of an existing element, so fields the caller does not set keep the
		 * source's values.
		 */
		public MutableFloorPlanElementBuilder(FloorPlanElement copy) {
			this.element = new MutableFloorPlanElement(copy);
		}
	}
}
