/*
 * Animation listener that keeps one final value passed at construction.
 */
package animation;

public abstract class ValueHolder<T> implements AnimationListener {

    final private T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
