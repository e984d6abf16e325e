/*
 * A read-only name and URL pair describing a product type.
 */
package app.product3;

public interface ProductTypeInfo {
	String getName();

	String getUrl();
}
