/*
 * Mutable VariantGroup whose items are a list of Entry; VariantConverter builds it when reading,
 * and it can deep-copy another group.
 */
package app.product.configurator;

import java.util.ArrayList;
import java.util.List;

public class MutableVariant implements VariantGroup {

	  List<Entry> entries;

	  public MutableVariant(VariantGroup org) {
		    this();
		    copyFrom(org);
		  }

	  public MutableVariant() {
	  }

	  /**
	   * Copies each non-null entry into a new MutableEntry and keeps null elements and a null list
	   * as they are, so the copy shares no entry objects with org.
	   */
	  private List<Entry> copyEntries(List<Entry> original) {
			if (original == null) return null;
			List<Entry> copy = new ArrayList<>();
			for (Entry o : original) {
				copy.add(o == null ? null : new MutableEntry(o));
			}
			return copy;
		}


	  public MutableVariant self() {
		    return this;
		  }

	  public void copyFrom(VariantGroup org) {
		    entries = copyEntries(org.getItems());
		  }

	  /**
	   * Keeps the caller's list itself; getItems returns that same list.
	   */
	  public void setEntries(List<Entry> entries) {
	    this.entries = entries;
	  }
	  
	  /**
	   * Only another MutableVariant can be equal, and only when its item list equals this one
	   * element by element.
	   */
	  public boolean equals(Object o) {
	    if (this == o) return true;
	    if (o == null || getClass() != o.getClass()) return false;

	    VariantGroup that = (VariantGroup) o;

	    if (getItems() != null ? !getItems().equals(that.getItems()) : that.getItems() != null) return false;

	    return true;
	  }

	  public int hashCode() {
	    int result = 0;
	    result = (getItems() != null ? getItems().hashCode() : 0);
	    return result;
	  }
	  
	  @Override
	  public List<Entry> getItems() {
				return this.entries;
			}

	  public String toString() {
	    return "Variant{" +
			"entries=" + entries +
	    '}';
	  }
}
