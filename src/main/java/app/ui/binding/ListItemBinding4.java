/*
 * Abstract binding base pairing a RecyclerView with a title TextView for a RelatedProductsList,
 * which concrete subclasses bind through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.products2.RelatedProductsList;

public abstract class ListItemBinding4 extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView mTitleView;

  protected RelatedProductsList mItem;

  protected ListItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecyclerView, TextView mTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.mTitleView = mTitleView;
  }

  public abstract void setItem(@Nullable RelatedProductsList item);
}
