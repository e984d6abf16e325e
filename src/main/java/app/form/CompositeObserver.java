package app.form;

import androidx.databinding.Observable;

import app.property.PropertyKey;
import app.ui3.BackNavigableScreen;
import net.soltezo.Route;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.HashSet;
import java.util.Set;

/**
 * An observer that applies requests to a set of children.
 */
public class CompositeObserver implements BackNavigableScreen {

    /**
     * Because this is a set, adding the same child twice keeps one entry, and iteration order is
     * not defined.
     */
    private final Set<BackNavigableScreen> children = new HashSet<>();

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        // This composite has no properties of its own, so observation and cancel requests are
        // refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void attach() {
        // Iterates over a copy so a child may add or remove children during the call without a
        // ConcurrentModificationException.
        for (BackNavigableScreen child : new HashSet<>(children)) {
            child.attach();
        }
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void cancel() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void detach() {
        for (BackNavigableScreen child : new HashSet<>(children)) {
            child.detach();
        }
    }

    /**
     * Adds a child to this set.
     *
     * @param child the child to add.
     */
    public void add(BackNavigableScreen child) {
        this.children.add(child);
    }

    /**
     * Adds a child and attaches this child.
     *
     * @param child the child to add and attach.
     */
    public void addAndAttach(BackNavigableScreen child) {
        this.children.add(child);
        // Attach runs even when the child was already present.
        child.attach();
    }

    /**
     * Removes a child from this set.
     *
     * @param child the child to remove.
     */
    public void remove(BackNavigableScreen child) {
        this.children.remove(child);
    }

    /** {@code registry += child} in Kotlin: adds the child, as {@link #add} does. */
    public void plusAssign(BackNavigableScreen child) {
        add(child);
    }

    /** {@code registry -= child} in Kotlin: removes the child, as {@link #remove} does. */
    public void minusAssign(BackNavigableScreen child) {
        remove(child);
    }

    @Override
    public void setNavigator(Route route) {
        for (BackNavigableScreen child : new HashSet<>(children)) {
            child.setNavigator(route);
        }
    }

    // Returns true if any of the children consumes the event
    @Override
    public boolean onBackPressed() {
        for (BackNavigableScreen child : new HashSet<>(children)) {
            // The first child in set order that consumes the event stops the loop, and the
            // remaining children are not asked.
            if (child.onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
