/*
 * Concrete FloorPlanLayers holding two lists of floor plan items named undo and redo. The layer
 * accessors map onto them: getObjects returns undo and getWalls returns redo, and equals,
 * hashCode, fillDefaults and validate all go through those accessors. Copying builds a new
 * FloorPlan per item, and both build and the JSON reader fill lists left null before use.
 */
package app.floorplan4;

import app.attribute.ListAttributeReader;
import util.MapBuilder;
import util.UrlUtils;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UndoStack
	extends FloorPlanLayers {
	/**
	 * undo backs getObjects and redo backs getWalls; either can be null until fillDefaults runs.
	 */
	List<FloorPlanItem> undo;
	List<FloorPlanItem> redo;

	public UndoStack(FloorPlanLayers copy) {
		this();
		copyFrom(copy);
	}

	public static UndoStackBuilder newBuilder() {
		return new UndoStackBuilder();
	}

	/**
	 * Builds a new list with a new FloorPlan per item; null entries stay null, and a null list
	 * gives null.
	 */
	private List<FloorPlanItem> copyList(List<FloorPlanItem> list) {
		if (list == null) {
			return null;
		}
		List<FloorPlanItem> copy = new ArrayList<>();
		for (FloorPlanItem item : list) {
			copy.add(item == null ? null : new FloorPlan(item));
		}
		return copy;
	}

	public List<FloorPlanItem> getWalls() {
		return redo;
	}

	public List<FloorPlanItem> getObjects() {
		return undo;
	}
	/**
	 * Only null lists are replaced, each with a list read from an empty defaults map.
	 */
	public UndoStack fillDefaults() {
		if (getObjects() == null) {
			Map defaultValue = MapBuilder.create().build();
			this.setUndo(new ListAttributeReader().readValue(List.class, defaultValue));
		}
		if (getWalls() == null) {
			Map defaultValue = MapBuilder.create().build();
			this.setRedo(new ListAttributeReader().readValue(List.class, defaultValue));
		}
		return this;
	}


	/**
	 * Requires the same runtime class, then compares both lists with List.equals, which compares
	 * element by element in order.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		FloorPlanLayers that = (FloorPlanLayers) o;

		if (getObjects() != null ? !getObjects().equals(that.getObjects()) : that.getObjects() != null) {
			return false;
		}
		if (getWalls() != null ? !getWalls().equals(that.getWalls()) : that.getWalls() != null) {
			return false;
		}

		return true;
	}
	/**
	 * Takes the source's objects into undo and its walls into redo, matching the accessors, so
	 * copying an UndoStack keeps each list in place.
	 */
	public void copyFrom(FloorPlanLayers source) {
		this.undo = copyList(source.getObjects());
		this.redo = copyList(source.getWalls());
	}
	public void setRedo(List<FloorPlanItem> redo) {
		this.redo = redo;
	}

	public int hashCode() {
		int result = (getObjects() != null ? getObjects().hashCode() : 0);
		result = 31 * result + (getWalls() != null ? getWalls().hashCode() : 0);
		return result;
	}

	public void setUndo(List<FloorPlanItem> undo) {
		this.undo = undo;
	}

	/**
	 * Both lists are required; when both are null the message names them in this order, "undo,
	 * redo".
	 */
	public FloorPlanLayers validate() {
		List<String> nullNonnulls = new ArrayList();
		if (this.getObjects() == null) {
			nullNonnulls.add("undo");
		}

		if (this.getWalls() == null) {
			nullNonnulls.add("redo");
		}

		if (!nullNonnulls.isEmpty()) {
			throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullNonnulls, ", "));
		} else {
			return this;
		}
	}
	public String toString() {
		return "UndoStack{" +
				"undo=" + undo +
				", redo=" + redo +
				'}';
	}

	/**
	 * Package-private, so code outside the package creates instances through the builder or the
	 * copy constructor.
	 */
	UndoStack() {
	}

	/**
	 * Wraps a single stack and build returns that same object after filling its defaults.
	 */
	public static class UndoStackBuilder {
		private final UndoStack stack;

		public UndoStackBuilder() {
			this.stack = new UndoStack();
		}

		public UndoStack build() {
			return this.stack.fillDefaults();
		}

		public UndoStackBuilder setRedo(List<FloorPlanItem> redo) {
			this.stack.setRedo(redo);
			return this;
		}

		public UndoStackBuilder setUndo(List<FloorPlanItem> undo) {
			this.stack.setUndo(undo);
			return this;
		}

		/**
		 * Starts from a copy of old, so lists the caller does not set keep their copied contents.
		 */
		public UndoStackBuilder(FloorPlanLayers old) {
			this.stack = new UndoStack(old);
		}
	}
}
