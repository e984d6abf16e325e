/*
 * Serializable, read-only pair of a link and its display text.
 */
package app.product.configurator;

import java.io.Serializable;

public interface PdfLink extends Serializable {

	String getText();

	String getLink();
}
