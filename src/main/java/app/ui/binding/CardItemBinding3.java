/*
 * Abstract binding base for a card row that exposes a title, an image, a container and a subtitle
 * view, with a DropdownModel item that concrete subclasses bind through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.list.DropdownModel;

public abstract class CardItemBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView mTitleView;

  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final ConstraintLayout mContainer;

  @NonNull
  public final TextView mSubtitleView;

  /**
   * Protected, so a concrete subclass's setItem can keep the DropdownModel here.
   */
  protected DropdownModel mItem;

  protected CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mTitleView, ImageView mImageView, ConstraintLayout mContainer,
      TextView mSubtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTitleView = mTitleView;
    this.mImageView = mImageView;
    this.mContainer = mContainer;
    this.mSubtitleView = mSubtitleView;
  }

  /**
   * Each concrete subclass decides how the item maps onto the four views.
   */
  public abstract void setItem(@Nullable DropdownModel item);
}
