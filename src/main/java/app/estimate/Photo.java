/*
 * A concrete, mutable PhotoSource that holds only a file path. The Builder wraps one instance,
 * sets its path, and hands that same instance out from build. Equality, hashing and validate all
 * go by the file path, and validate throws when the path is null.
 */
package app.estimate;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class Photo extends PhotoSource {

	Photo () {
		
	}

	public static class Builder {
		private final Photo photo;

		public Builder() {
			photo = new Photo();
		}

		/**
		 * Takes the path of source through copyFrom.
		 */
		public Builder(PhotoSource source) {
			photo = new Photo(source);
		}

		/**
		 * Returns the builder's own instance, so later withFilePath calls on the builder still
		 * change a Photo that was already built.
		 */
		public Photo build() {
			return photo.toPhoto();
		}
		
		public Builder withFilePath(String filePath) {
			photo.setFilePath(filePath);
			return this;
		}

	}
	
	public static Builder builder() {
		return new Builder();
	}
	
	public Photo(PhotoSource source) {
		this();
		copyFrom(source);
	}
	
	String filePath;					
	@Override
	public String getFilePath() {
		return filePath;
	}

	public Photo toPhoto() {
		return this;															
	}

	public void copyFrom(PhotoSource photo) {
		this.filePath = photo.getFilePath();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Requires exactly the same runtime class, so a Photo never equals a different PhotoSource
		// subclass.
		if (o == null || getClass() != o.getClass()) return false;

		PhotoSource photo = (PhotoSource) o;

		if (getFilePath() != null ? !getFilePath().equals(photo.getFilePath()) : photo.getFilePath() != null) return false;
		return true;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * Collects the name of every null field and throws a single exception that lists them all;
	 * when none are null it returns this.
	 */
	public PhotoSource validate() {
		List<String> _fields = new ArrayList<>();
		if (getFilePath() == null) {
			_fields.add("filePath");
		}
		if (!_fields.isEmpty()) {
			throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(_fields, ", "));
		}
		return this;
	}

	@Override
	public int hashCode() {
		return getFilePath() != null ? getFilePath().hashCode() : 0;
	}

	@Override
	public String toString() {
		return "Photo{" +
				"filePath=" + filePath +
				'}';
	}

}
