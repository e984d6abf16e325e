/*
 * Mutable Entry with setters, filled when JSON is read or when another Entry is copied; its
 * Builder fills a single instance in place.
 */
package app.product.configurator;

public class MutableEntry implements Entry {

	  String key;
	  String value;

	  /**
	   * Copy constructor; org must be non-null, as copyFrom reads it directly.
	   */
	  public MutableEntry(Entry org) {
	    this();
	    copyFrom(org);
	  }

	public MutableEntry() {
	}

	public static Builder builder() {
		    return new Builder();
		  }

	  public MutableEntry self() {
	    return this;
	  }

	  public void copyFrom(Entry org) {
    key = org.key();
    value = org.value();
	  }

	  public void setKey(String key) {
	    this.key = key;
	  }

	  public void setValue(String value) {
	    this.value = value;
	  }
	  
	  /**
	   * Equality needs the exact same class, so a MutableEntry never equals another Entry
	   * implementation even when key and value match; a null field matches only null.
	   */
	  public boolean equals(Object o) {
	    if (this == o) return true;
	    if (o == null || getClass() != o.getClass()) return false;

	    Entry that = (Entry) o;

		    if (key() != null ? !key().equals(that.key()) : that.key() != null) return false;
		    if (value() != null ? !value().equals(that.value()) : that.value() != null) return false;
		    
		    return true;
	  }

	  /**
	   * Mixes key then value with the factor 31, so equal entries hash alike; with both fields
	   * null the hash is 0.
	   */
	  public int hashCode() {
	    int result = 0;
		    result = 31 * result + (key() != null ? key().hashCode() : 0);
		    result = 31 * result + (value() != null ? value().hashCode() : 0);
		    return result;
	  }

	  public String toString() {
	    return "Entry{" +
	        "key=" + key +
	        ", value=" + value +
	    '}';
	  }

	  /**
	   * The builder owns one MutableEntry and build returns that same object, so setting key or
	   * value after build changes what was already built.
	   */
	  public static class Builder {

	    private final MutableEntry entry;

	    public Builder() {
	      this.entry = new MutableEntry();
	    }

	    public Builder(Entry rhs) {
	      this.entry = new MutableEntry(rhs);
	    }

	    public MutableEntry build() {
	      return entry.self();
	    }

	    public Builder key(String key) {
	      this.entry.setKey(key);
	      return this;
	    }

	    public Builder value(String value) {
	      this.entry.setValue(value);
	      return this;
	    }
	  }

	@Override
	public String value() {
		return this.value;
	}
	
	@Override
	public String key() {
		return this.key;
	}
}
