/*
 * Abstract binding for the image_button_item layout that exposes an icon and a label view, keeps a
 * ButtonViewModel for the setButton implementation, and offers static inflate helpers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.buttonlist.ButtonViewModel;
import app.res.LayoutIds;

public abstract class ImageButtonItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIconView;

  @NonNull
  public final TextView mLabelView;

  protected ButtonViewModel mButton;

  protected ImageButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mIconView, TextView mLabelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIconView = mIconView;
    this.mLabelView = mLabelView;
  }

  /**
   * Each concrete subclass implements this to bind the button model to the two views.
   */
  public abstract void setButton(@Nullable ButtonViewModel button);

  @NonNull
  public static ImageButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component set through DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates image_button_item, attaches it to root only when attachToRoot is
    // true, and returns the binding created for the inflated view.
    return ViewDataBinding.<ImageButtonItemBinding>inflateInternal(inflater, LayoutIds.image_button_item, root, attachToRoot, component);
  }
}
