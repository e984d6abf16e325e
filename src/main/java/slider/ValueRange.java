/*
 * Adds an integer value and its bounds to EnabledViewModel; only the value has a setter.
 */
package slider;

import app.viewmodel.EnabledViewModel;

public interface ValueRange extends EnabledViewModel {
    Integer getMaximumValue();

    Integer getMinimumValue();

    Integer getValue();

    void setValue(Integer value);

}
