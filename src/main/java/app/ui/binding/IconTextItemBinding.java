/*
 * Abstract binding base exposing an icon, a title and a subtitle view for a row, plus a protected
 * ProductItem field; it declares no setter, so binding the item is left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.room.products.ProductItem;

public abstract class IconTextItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIconView;

  @NonNull
  public final TextView mTitleView;

  @NonNull
  public final TextView mSubtitleView;

  protected ProductItem mItem;

  protected IconTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mIconView, TextView mTitleView, TextView mSubtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIconView = mIconView;
    this.mTitleView = mTitleView;
    this.mSubtitleView = mSubtitleView;
  }
}
