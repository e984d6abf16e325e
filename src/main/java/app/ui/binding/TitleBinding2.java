/*
 * Declares a section title layout with one TextView and the SectionModel that a subclass receives
 * through setTitleItemModel, with inflate helpers for LayoutIds.sectionTitle.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.productdetails2.SectionModel;
import app.res.LayoutIds;

public abstract class TitleBinding2 extends androidx.databinding.ViewDataBinding {

  
  public final TextView titleView;

  
  protected SectionModel model;

  protected TitleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  
  /**
   * Uses the default binding component; parent and attachToParent behave as in LayoutInflater, so
   * false returns the root unattached.
   */
  public static TitleBinding2 inflate( LayoutInflater inflater,  ViewGroup parent,  boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static TitleBinding2 inflate( LayoutInflater inflater,  ViewGroup parent,  boolean attachToParent,  Object component) {
    // The cast assumes the binding created for LayoutIds.sectionTitle is a TitleBinding2.
    return ((TitleBinding2)inflateInternal(inflater, LayoutIds.sectionTitle, parent, attachToParent, component));
  }

  public abstract void setTitleItemModel( SectionModel model);

}
