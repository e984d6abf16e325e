/*
 * Abstract binding base exposing a rounded-corner image view and a title view, with a protected
 * ProductItem field for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.productlist.ProductItem;

import com.solvodex.app.common.RoundedCornerImageView;

public abstract class RoundedImageItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedCornerImageView mImageView;

  @NonNull
  public final TextView mTitleView;

  protected ProductItem mItem;

  protected RoundedImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedCornerImageView mImageView, TextView mTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mImageView = mImageView;
    this.mTitleView = mTitleView;
  }
}
