package app.product.filter;

/**
 * Registered with InjectionScope; no other file of the app names it.
 */
public class ProductFilter {
}
