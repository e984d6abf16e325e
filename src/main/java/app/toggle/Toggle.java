/*
 * View model contract for an on/off control that can be enabled.
 */
package app.toggle;

import app.viewmodel.EnabledViewModel;

public interface Toggle extends EnabledViewModel {
    Boolean getIsOn();

    void setIsOn(Boolean value);
}
