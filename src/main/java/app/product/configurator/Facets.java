/*
 * Serializable holder for a list of Entry items, read through entries.
 */
package app.product.configurator;

import java.io.Serializable;
import java.util.List;

public interface Facets extends Serializable {

	List<Entry> entries();
}
