/*
 * Declares the main screen's views, four of which (navBar, drawer, pager, tabs) are bindings of
 * nested layouts. It also holds the FolderPresenter that a subclass stores through setMainModel
 * and that getMainModel returns. inflate builds the binding from LayoutIds.main.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvodex.app.common.ToolbarView;

import app.projectlist.FolderPresenter;
import app.res.LayoutIds;

public abstract class MainBinding extends androidx.databinding.ViewDataBinding {

  
  public final PairTextBinding navBar;
  public final TwoLabelBinding drawer;
  public final RecyclerListBaseBinding pager;
  public final ContentBinding2 tabs;
  public final FloatingActionButton fab;
  public final TextView titleText;
  public final TextView subtitleText;
  public final ConstraintLayout contentLayout;
  public final ToolbarView toolbar;

  
  protected FolderPresenter model;

  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PairTextBinding navBar, TwoLabelBinding drawer, RecyclerListBaseBinding pager,
      ContentBinding2 tabs, FloatingActionButton fab, TextView titleText, TextView subtitleText,
      ConstraintLayout contentLayout, ToolbarView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.drawer = drawer;
    this.pager = pager;
    this.tabs = tabs;
    this.fab = fab;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  
  /**
   * Uses the default binding component and, through the overload, no parent view.
   */
  public static MainBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  public static MainBinding inflate( LayoutInflater inflater,  Object component) {
    // With a null parent and attachToParent false, the root comes back detached and receives no
    // layout parameters from a parent.
    return ((MainBinding)inflateInternal(inflater, LayoutIds.main, null, false, component));
  }

  public abstract void setMainModel( FolderPresenter model);


  /**
   * Returns the model field as it stands, which is null until something assigns it.
   */
  public FolderPresenter getMainModel() {

      return model;

  }
}
