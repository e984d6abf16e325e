/*
 * Abstract binding for the image_text_item layout that exposes an icon, an action image and a
 * label view; it declares no model variable, and its static inflate helpers create it from the
 * layout.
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

import app.res.LayoutIds;

public abstract class ImageTextItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView mIconView;

  @NonNull
  public final ImageView mActionView;

  @NonNull
  public final TextView mLabelView;

  protected ImageTextItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mIconView, ImageView mActionView, TextView mLabelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIconView = mIconView;
    this.mActionView = mActionView;
    this.mLabelView = mLabelView;
  }

  public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component set through DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates image_text_item, attaches it to root only when attachToRoot is
    // true, and returns the binding created for the inflated view.
    return ViewDataBinding.<ImageTextItemBinding2>inflateInternal(inflater, LayoutIds.image_text_item, root, attachToRoot, component);
  }
}
