/*
 * Mutable record of one place's details, built through the nested Builder or copied from any
 * PlaceDetails by the public copy constructor. The Builder wraps a single instance and each setter
 * writes into it, so build returns that same object and later Builder calls keep changing it.
 * copyFrom duplicates the place-type list and rebuilds the coordinate and viewport as
 * MutableGeoPoint and MutableBounds, while the setters store references as given. equals and
 * hashCode cover all eleven fields in the same order and demand the exact same class.
 */
package app.places;

import app.geo.Bounds;
import app.geo.GeoPoint;
import app.geo.MutableBounds;
import app.geo.MutableGeoPoint;

import java.util.ArrayList;
import java.util.List;

public class PlaceDetailsImpl implements PlaceDetails {

	/**
	 * Package-private and leaves every field null, so code outside the package gets instances from
	 * the Builder or the copy constructor.
	 */
	PlaceDetailsImpl() {
	}

	public static class Builder  {

		/**
		 * The one instance that every setter of this Builder writes into and that build returns.
		 */
		private final PlaceDetailsImpl details;

		public Builder() {
			details = new PlaceDetailsImpl();
			
		}

		public Builder setAddress(String address) {
			details.setAddress(address);
			return this;
		}

		public Builder setAttributions(String attributions) {
			details.setAttributions(attributions);
			return this;
		}

		public PlaceDetailsImpl build() {
			return details.self();
		}

		public Builder setId(String id) {
			details.setId(id);
			return this;
		}

		public Builder setLatLng(GeoPoint latLng) {
			details.setLatLng(latLng);
			return this;
		}

		public Builder setName(String name) {
			details.setName(name);
			return this;
		}

		public Builder setPhoneNumber(String phoneNumber) {
			details.setPhoneNumber(phoneNumber);
			return this;
		}

		public Builder setPlaceTypes(List<Integer> placeTypes) {
			details.setPlaceTypes(placeTypes);
			return this;
		}

		public Builder setPriceLevel(Integer priceLevel) {
			details.setPriceLevel(priceLevel);
			return this;
		}

		public Builder setRating(Double rating) {
			details.setRating(rating);
			return this;
		}

		public Builder setViewport(Bounds viewport) {
			details.setViewport(viewport);
			return this;
		}

		public Builder setWebsiteUri(String websiteUri) {
			details.setWebsiteUri(websiteUri);
			return this;
		}

		/**
		 * Seeds the Builder with a copy of placeDetails instead of an empty instance; placeDetails
		 * must not be null.
		 */
		public Builder(PlaceDetails placeDetails) {
			this.details = new PlaceDetailsImpl(placeDetails);
		}

	}

	public static Builder builder() {
		return new Builder();
	}

  
	/**
	 * Null stays null; otherwise the elements are copied in order into a new ArrayList, so later
	 * changes to the source list don't reach this object.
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
  
	public PlaceDetailsImpl self() {
		return this;
	}
  
	public PlaceDetailsImpl(PlaceDetails value) {
		this();
		copyFrom(value);
	}
  
	/**
	 * Overwrites all eleven fields from value, which must not be null. A null coordinate or
	 * viewport stays null, and non-null ones are passed to the MutableGeoPoint and MutableBounds
	 * constructors. The type list goes through copyPlaceTypes, while the strings and boxed numbers
	 * are shared.
	 */
	public void copyFrom(PlaceDetails value) {
		id=value.getId();
		placeTypes=copyPlaceTypes(value.getPlaceTypes());
		address=value.getAddress();
		name=value.getName();
		latLng=value.getLatLng()==null?null:new MutableGeoPoint(value.getLatLng());
		viewport=value.getViewport()!=null?new MutableBounds(value.getViewport()):null;
		websiteUri=value.getWebsiteUri();
		phoneNumber=value.getPhoneNumber();
		rating=value.getRating();
		priceLevel=value.getPriceLevel();
		attributions=value.getAttributions();
	}
	  
	@Override
	public List<Integer> getPlaceTypes() {
		return placeTypes;
	}
  
	public void setAddress(String address) {
		this.address=address;
	}
	  
	public void setAttributions(String attributions) {
		this.attributions=attributions;
	}
	  
	public void setId(String id) {
		this.id=id;
	}
	  
	/**
	 * Stores the given point as is; unlike copyFrom, it does not build a MutableGeoPoint.
	 */
	public void setLatLng(GeoPoint latLng) {
		this.latLng=latLng;
	}
	  
	public void setName(String name) {
		this.name=name;
	}
	  
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber=phoneNumber;
	}
	  
	public void setPlaceTypes(List<Integer> placeTypes) {
		this.placeTypes=placeTypes;
	}
	  
	public void setPriceLevel(Integer priceLevel) {
		this.priceLevel=priceLevel;
	}
	  
	public void setRating(Double rating) {
		this.rating=rating;
	}
	  
	/**
	 * Stores the given bounds as is; unlike copyFrom, it does not build a MutableBounds.
	 */
	public void setViewport(Bounds viewport) {
		this.viewport=viewport;
	}
	  
	public void setWebsiteUri(String websiteUri) {
		this.websiteUri=websiteUri;
	}
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getPhoneNumber() {
		return phoneNumber;
	}

	@Override
	public GeoPoint getLatLng() {
		return latLng;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// With the exact-class test, a PlaceDetailsImpl is never equal to another PlaceDetails
		// implementation, even when every getter matches.
		if(obj==null||getClass()!=obj.getClass()) {
			return false;
		}
		PlaceDetails placeDetails = (PlaceDetails) obj;
		if(getId()!=null?!getId().equals(placeDetails.getId()):placeDetails.getId()!=null) {
			return false;
		}
		if(getPlaceTypes()!=null?!getPlaceTypes().equals(placeDetails.getPlaceTypes()):placeDetails.getPlaceTypes()!=null) {
			return false;
		}
		if(getAddress()!=null?!getAddress().equals(placeDetails.getAddress()):placeDetails.getAddress()!=null) {
			return false;
		}
		if(getName()!=null?!getName().equals(placeDetails.getName()):placeDetails.getName()!=null) {
			return false;
		}
		// Coordinates and viewports are compared with their own equals, so the result depends on
		// how the GeoPoint and Bounds implementations define equality.
		if(getLatLng()!=null?!getLatLng().equals(placeDetails.getLatLng()):placeDetails.getLatLng()!=null) {
			return false;
		}
		if(getViewport()!=null?!getViewport().equals(placeDetails.getViewport()):placeDetails.getViewport()!=null) {
			return false;
		}
		if(getWebsiteUri()!=null?!getWebsiteUri().equals(placeDetails.getWebsiteUri()):placeDetails.getWebsiteUri()!=null) {
			return false;
		}
		if(getPhoneNumber()!=null?!getPhoneNumber().equals(placeDetails.getPhoneNumber()):placeDetails.getPhoneNumber()!=null) {
			return false;
		}
		// Rating is compared with Double.equals, which treats NaN as equal to NaN and 0.0 as
		// different from -0.0.
		if(getRating()!=null?!getRating().equals(placeDetails.getRating()):placeDetails.getRating()!=null) {
			return false;
		}
		if(getPriceLevel()!=null?!getPriceLevel().equals(placeDetails.getPriceLevel()):placeDetails.getPriceLevel()!=null) {
			return false;
		}
		if(getAttributions()!=null?!getAttributions().equals(placeDetails.getAttributions()):placeDetails.getAttributions()!=null) {
			return false;
		}
		return true;
	}

	@Override
	public String getAddress() {
		return address;
	}

	@Override
	public Double getRating() {
		return rating;
	}

	@Override
	public String getAttributions() {
		return attributions;
	}

	@Override
	public String getWebsiteUri() {
		return websiteUri;
	}

	@Override
	public Integer getPriceLevel() {
		return priceLevel;
	}

	@Override
	public Bounds getViewport() {
		return viewport;
	}

	@Override
	public int hashCode() {
		// Each step multiplies the running value by 31 and adds the next field's hash, with null
		// giving 0, in the same order equals checks. A details object whose fields are all null
		// hashes to 0.
		int result = getId()!=null?getId().hashCode():0;
		result=31*result+(getPlaceTypes()!=null?getPlaceTypes().hashCode():0);
		result=31*result+(getAddress()!=null?getAddress().hashCode():0);
		result=31*result+(getName()!=null?getName().hashCode():0);
		result=31*result+(getLatLng()!=null?getLatLng().hashCode():0);
		result=31*result+(getViewport()!=null?getViewport().hashCode():0);
		result=31*result+(getWebsiteUri()!=null?getWebsiteUri().hashCode():0);
		result=31*result+(getPhoneNumber()!=null?getPhoneNumber().hashCode():0);
		result=31*result+(getRating()!=null?getRating().hashCode():0);
		result=31*result+(getPriceLevel()!=null?getPriceLevel().hashCode():0);
		result=31*result+(getAttributions()!=null?getAttributions().hashCode():0);
		return result;
	}

	@Override
	public String toString() {
		// Every field is printed, null ones as the text null, either through string concatenation
		// or String.valueOf.
		String id = this.id;
		String placeTypes = String.valueOf(this.placeTypes);
		String address = this.address;
		String name = this.name;
		String latLng = String.valueOf(this.latLng);
		String viewport = String.valueOf(this.viewport);
		String websiteUri = this.websiteUri;
		String phoneNumber = this.phoneNumber;
		Double rating = this.rating;
		Integer priceLevel = this.priceLevel;
		String attributions = this.attributions;
		return "PlaceDetails{"+"id="+id+", placeTypes="+placeTypes+", address="+address+", name="+name+", latLng="+latLng+", viewport="+viewport+", websiteUri="+websiteUri+", phoneNumber="+phoneNumber+", rating="+rating+", priceLevel="+priceLevel+", attributions="+attributions+"}";
	}

	String id;	
	List<Integer> placeTypes;	
	String address;	
	String name;	
	GeoPoint latLng;	
	Bounds viewport;	
	String websiteUri;	
	String phoneNumber;	
	Double rating;	
	Integer priceLevel;	
	String attributions;
}
