/*
 * Abstract binding for a layout with a LinearLayout container and a ToolbarView, holding a
 * SettingsScreen view model that subclasses set through setViewModel. The static inflate methods
 * build it from LayoutIds.toolbarBinding3; the one-argument form uses the default binding
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.settings2.SettingsScreen;

import com.solvodex.app.common.ToolbarView;

public abstract class ToolbarBinding3 extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ToolbarView toolbar2;

  protected SettingsScreen mViewModel2;

  protected ToolbarBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ToolbarView toolbar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar2 = toolbar2;
  }

  public abstract void setViewModel(@Nullable SettingsScreen viewModel);

  @NonNull
  public static ToolbarBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns the root unattached, so the caller must add it to a
    // view hierarchy.
    return ViewDataBinding.<ToolbarBinding3>inflateInternal(inflater, LayoutIds.toolbarBinding3, null, false, component);
  }
}
