package app.binding.model;

import androidx.databinding.g_2;

import properties.ViewModelHolder;

public interface Hidable extends ViewModelHolder, g_2 {
    /**
     * Boxed Boolean; unboxing an unset value throws NullPointerException.
     */
    Boolean isHidden();
}
