/*
 * Mutable Facets that keeps a set list by reference and deep-copies the list when it is built from
 * another Facets.
 */
package app.product.configurator;

import java.util.ArrayList;
import java.util.List;

public class MutableFacets implements Facets {

  List<Entry> entries;

  public MutableFacets(Facets org) {
    this();
    copyFrom(org);
  }

  public MutableFacets() {
  }

  /**
   * Each non-null entry becomes a new MutableEntry, so later edits to the source entries don't
   * reach the copy; null elements stay null and a null list stays null.
   */
  private List<Entry> copyEntries(List<Entry> original) {
		if (original == null) return null;
		List<Entry> copy = new ArrayList<Entry>();
		for (Entry o : original) {
			copy.add(o == null ? null : new MutableEntry(o));
		}
		return copy;
	}


  public MutableFacets self() {
    return this;
  }

  public void copyFrom(Facets org) {
    entries = copyEntries(org.entries());
  }

  /**
   * Stores the given list itself, without copying, so later changes to it show through entries.
   */
  public void setEntries(List<Entry> entries) {
    this.entries = entries;
  }
  
  /**
   * Only the same class can be equal; the lists are compared element by element, and the hash is
   * the list's own hash.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Facets that = (Facets) o;

	    if (entries() != null ? !entries().equals(that.entries()) : that.entries() != null) return false;
	    
	    return true;
  }

  public int hashCode() {
    int result = 0;
	    result = (entries() != null ? entries().hashCode() : 0);
	    return result;
  }
  
  @Override
  public List<Entry> entries() {
			return this.entries;
		}

  public String toString() {
    return "Facets{" +
        "entries=" + entries +
    '}';
  }
}
