/*
 * Abstract binding base that exposes a DualButtonTitleView content field and an abstract
 * setContent, which each concrete layout binding must implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui3.DualButtonTitleView;

public abstract class SectionBinding2 extends ViewDataBinding {
  protected DualButtonTitleView mContent;

  protected SectionBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setContent(@Nullable DualButtonTitleView content);
}
