/*
 * Declares the views of a row with a title, subtitle, icon and Switch, plus a nested
 * MeasurementInputBaseBinding. It also holds the KeepProportionsControls model that a subclass
 * receives through setSwitchModel; it has no inflate helpers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import floorplan.edit.KeepProportionsControls;

public abstract class SwitchItemBinding extends androidx.databinding.ViewDataBinding {

  
  public final MeasurementInputBaseBinding checkContainer;
  public final TextView titleView;
  public final ImageView iconView;
  public final TextView subtitleView;
  public final Switch toggle;

  
  protected KeepProportionsControls model;

  /**
   * Stores the five views as passed; _localFieldCount is the number of observer slots the subclass
   * uses.
   */
  protected SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MeasurementInputBaseBinding checkContainer, TextView titleView, ImageView iconView,
      TextView subtitleView, Switch toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkContainer = checkContainer;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.toggle = toggle;
  }

  public abstract void setSwitchModel( KeepProportionsControls model);

}
