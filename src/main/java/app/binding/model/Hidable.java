/*
 * Marks a view model that data binding can observe and that reports whether it is hidden.
 */
package app.binding.model;

import androidx.databinding.Observable;

import app.property.ViewModelHolder;

public interface Hidable extends ViewModelHolder, Observable {
    Boolean isHidden();
}
