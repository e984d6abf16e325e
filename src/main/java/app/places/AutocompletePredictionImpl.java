/*
 * Mutable holder for one autocomplete prediction. It is filled through its setters, through the
 * nested Builder, or by copying another AutocompletePrediction2 with copyFrom. The Builder owns a
 * single instance from the start and every setter writes straight into it, so build hands back
 * that same object rather than a snapshot. Copying puts the place-type list into a new ArrayList
 * but shares the strings, while the plain setters keep whatever list reference they are given.
 * Equality and hashing cover all five fields and require the exact same class.
 */
package app.places;

import java.util.ArrayList;
import java.util.List;

public class AutocompletePredictionImpl implements AutocompletePrediction2 {

	public static class Builder  {

		/**
		 * Created once per Builder, so setter calls made after build still change the object that
		 * build returned.
		 */
		private final AutocompletePredictionImpl prediction;

		public Builder() {
			prediction = new AutocompletePredictionImpl();
			
		}

		public AutocompletePredictionImpl build() {
			return prediction.self();
		}

		public Builder setFullText(String fullText) {
			prediction.setFullText(fullText);
			return this;
		}

		public Builder setPlaceId(String placeId) {
			prediction.setPlaceId(placeId);
			return this;
		}

		public Builder setPlaceTypes(List<Integer> placeTypes) {
			prediction.setPlaceTypes(placeTypes);
			return this;
		}

		public Builder setPrimaryText(String primaryText) {
			prediction.setPrimaryText(primaryText);
			return this;
		}

		public Builder setSecondaryText(String secondaryText) {
			prediction.setSecondaryText(secondaryText);
			return this;
		}

		/**
		 * Starts from a copy of the given prediction, so its place-type list is independent of the
		 * source's; the source must not be null.
		 */
		public Builder(AutocompletePrediction2 prediction) {
			this.prediction = new AutocompletePredictionImpl(prediction);
		}

	}

	public static Builder builder() {
		return new Builder();
	}

  
	/**
	 * Returns null for null input, otherwise a new ArrayList with the same elements in the same
	 * order, null elements included.
	 */
	private List<Integer> copyPlaceTypes(List<Integer> list) {
		if(list==null) {
			return null;
		}
		List<Integer> l = new ArrayList<>();
		for(final Integer i: list) {
			l.add(i);
		}
		return l;
	}
  
	public AutocompletePredictionImpl self() {
		return this;
	}
  
	public AutocompletePredictionImpl(AutocompletePrediction2 value) {
		this();
		copyFrom(value);
	}
  
	/**
	 * Overwrites every field from value, which must not be null; only the place-type list is
	 * duplicated, the strings are shared.
	 */
	public void copyFrom(AutocompletePrediction2 value) {
		fullText=value.getFullText();
		primaryText=value.getPrimaryText();
		secondaryText=value.getSecondaryText();
		placeId=value.getPlaceId();
		placeTypes=copyPlaceTypes(value.getPlaceTypes());
	}
	  
	@Override
	public List<Integer> getPlaceTypes() {
		return placeTypes;
	}
  
	public void setFullText(String fullText) {
		this.fullText=fullText;
	}
	  
	public void setPlaceId(String placeId) {
		this.placeId=placeId;
	}
	  
	public void setPlaceTypes(List<Integer> placeTypes) {
		this.placeTypes=placeTypes;
	}
	  
	public void setPrimaryText(String primaryText) {
		this.primaryText=primaryText;
	}
	  
	public void setSecondaryText(String secondaryText) {
		this.secondaryText=secondaryText;
	}
	
	@Override
	public String getPlaceId() {
		return placeId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Because of the exact-class test, an instance never equals a subclass or a different
		// AutocompletePrediction2 implementation, even with identical values.
		if(obj==null||getClass()!=obj.getClass()) {
			return false;
		}
		AutocompletePrediction2 autocompletePrediction = (AutocompletePrediction2) obj;
		if(getFullText()!=null?!getFullText().equals(autocompletePrediction.getFullText()):autocompletePrediction.getFullText()!=null) {
			return false;
		}
		if(getPrimaryText()!=null?!getPrimaryText().equals(autocompletePrediction.getPrimaryText()):autocompletePrediction.getPrimaryText()!=null) {
			return false;
		}
		if(getSecondaryText()!=null?!getSecondaryText().equals(autocompletePrediction.getSecondaryText()):autocompletePrediction.getSecondaryText()!=null) {
			return false;
		}
		if(getPlaceId()!=null?!getPlaceId().equals(autocompletePrediction.getPlaceId()):autocompletePrediction.getPlaceId()!=null) {
			return false;
		}
		if(getPlaceTypes()!=null?!getPlaceTypes().equals(autocompletePrediction.getPlaceTypes()):autocompletePrediction.getPlaceTypes()!=null) {
			return false;
		}
		return true;
	}
	  
	@Override
	public String getSecondaryText() {
		return secondaryText;
	}

	@Override
	public String getFullText() {
		return fullText;
	}

	@Override
	public int hashCode() {
		// Fields are combined in the order equals checks them, with null counting as 0. For
		// example, with only placeId "a" (hash 97) set, the steps give 0, 0, 0, 97, then 31*97 =
		// 3007.
		int result = getFullText()!=null?getFullText().hashCode():0;
		result=31*result+(getPrimaryText()!=null?getPrimaryText().hashCode():0);
		result=31*result+(getSecondaryText()!=null?getSecondaryText().hashCode():0);
		result=31*result+(getPlaceId()!=null?getPlaceId().hashCode():0);
		result=31*result+(getPlaceTypes()!=null?getPlaceTypes().hashCode():0);
		return result;
	}

	@Override
	public String toString() {
		String fullText = this.fullText;
		String primaryText = this.primaryText;
		String secondaryText = this.secondaryText;
		String placeId = this.placeId;
		String placeTypes = String.valueOf(this.placeTypes);
		return "AutocompletePrediction{"+"fullText="+fullText+", primaryText="+primaryText+", secondayText="+secondaryText+", placeId="+placeId+", placeTypes="+placeTypes+"}";
	}

	@Override
	public String getPrimaryText() {
		return primaryText;
	}

	public AutocompletePredictionImpl() {
	}

	String fullText;	
	String primaryText;	
	String secondaryText;	
	String placeId;	
	List<Integer> placeTypes;
}
