/*
 * Abstract binding base with no view fields of its own that keeps a CategoryItemViewModel for its
 * subclasses to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.categories.CategoryItemViewModel;

public abstract class ContentItemBinding2 extends ViewDataBinding {
  protected CategoryItemViewModel mItem;

  protected ContentItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
