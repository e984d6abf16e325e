/*
 * The two tabs; ordinals equal the tab-bar button indices.
 */
package app.productdetails;

public enum Section {
    INFORMATION,
    CONFIGURATION
}
