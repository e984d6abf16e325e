/*
 * Serializable, read-only pair of a string key and its string value.
 */
package app.product.configurator;

import java.io.Serializable;

public interface Entry extends Serializable {


	String value();

	String key();
}
