/*
 * Lets an implementation be handed a Registry of any self type through accept.
 */
package app.observer;

public interface Visitor {
    void accept(Registry<?> filter);
}
