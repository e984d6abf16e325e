/*
 * Provides a new CartResolver, with its own empty cache, on each get.
 */
package app.cart;

import app.provider.DependentProvider;

public final class CartResolverFactory extends DependentProvider<CartResolver> {
    @Override
    public CartResolver get() {
        return new CartResolver();
    }
}
