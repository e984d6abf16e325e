/*
 * Abstract holder for a value, two changeable flags, a validator list and a per-instance extras
 * map that starts empty. The list is stored by reference, so later changes made by the caller show
 * through.
 */
package app.binding;

import app.keys.ServiceKey;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ValidatedField<T> implements Serializable {
    protected final T value;
    protected boolean required;
    protected boolean enabled;
    private List<? extends ServiceKey> validators;
    private Map<CharSequence, Object> extras = new HashMap<>();

    public ValidatedField(T value, boolean required, boolean enabled, List<? extends ServiceKey> validators) {
        this.value = value;
        this.required = required;
        this.enabled = enabled;
        this.validators = validators;
    }
}
