/*
 * Declares the views of the settings layout, including header and footer rows held as nested
 * SingleItemBinding objects. It also holds the SettingsPage field that a subclass receives through
 * setSettingsModel. The inflate methods create the binding from LayoutIds.settings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.res.LayoutIds;
import app.settings2.SettingsPage;

public abstract class SettingsBinding extends androidx.databinding.ViewDataBinding {

  
  public final SingleItemBinding header;
  public final TextView title;
  public final ConstraintLayout container;
  public final SingleItemBinding footer;
  public final ImageView icon;
  public final ImageView arrow;
  public final TextView subtitle;
  public final ConstraintLayout row;
  public final SwitchMaterial toggle;
  public final TextView summary;
  public final ImageView chevron;
  public final ConstraintLayout footerRow;

  
  protected SettingsPage model;

  /**
   * Stores the twelve views exactly as passed; header and footer are SingleItemBinding objects
   * rather than plain views.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SingleItemBinding header, TextView title, ConstraintLayout container,
      SingleItemBinding footer, ImageView icon, ImageView arrow, TextView subtitle,
      ConstraintLayout row, SwitchMaterial toggle, TextView summary, ImageView chevron,
      ConstraintLayout footerRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.title = title;
    this.container = container;
    this.footer = footer;
    this.icon = icon;
    this.arrow = arrow;
    this.subtitle = subtitle;
    this.row = row;
    this.toggle = toggle;
    this.summary = summary;
    this.chevron = chevron;
    this.footerRow = footerRow;
  }

  
  /**
   * Inflates with the default binding component. Passing true for attachToParent adds the new root
   * to parent, while false uses parent only for the root's layout parameters.
   */
  public static SettingsBinding inflate( LayoutInflater inflater,  ViewGroup parent,  boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static SettingsBinding inflate( LayoutInflater inflater,  ViewGroup parent,  boolean attachToParent,  Object component) {
    // The cast assumes the binding created for LayoutIds.settings is a SettingsBinding; component
    // is handed unchanged to inflateInternal.
    return ((SettingsBinding)inflateInternal(inflater, LayoutIds.settings, parent, attachToParent, component));
  }

  public abstract void setSettingsModel( SettingsPage model);

}
