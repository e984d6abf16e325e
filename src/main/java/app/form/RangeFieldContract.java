/*
 * View-model contract for a bounded integer input: a maximum, a current value that can be set, and
 * a tap action, plus the enabled state from EnabledViewModel.
 */
package app.form;

import app.viewmodel.EnabledViewModel;
import app.action.TapAction;

public interface RangeFieldContract extends EnabledViewModel {

    public Integer getMax();

    public TapAction getAction();

    public void setValue(Integer currentPage);

    public Integer getValue();
}
