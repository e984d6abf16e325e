/*
 * Abstract binding for the three_text_item layout that exposes three text views, keeps a
 * TitledDialogView item set through setItem, and provides inflate helpers and a getter for the
 * item.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog2.TitledDialogView;
import app.res.LayoutIds;

public abstract class ThreeTextItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView mFirstText;

  @NonNull
  public final TextView mSecondText;

  @NonNull
  public final TextView mThirdText;

  protected TitledDialogView mItem;

  protected ThreeTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mFirstText, TextView mSecondText, TextView mThirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mFirstText = mFirstText;
    this.mSecondText = mSecondText;
    this.mThirdText = mThirdText;
  }

  public abstract void setItem(@Nullable TitledDialogView item);

  @NonNull
  public static ThreeTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component set through DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ThreeTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and with attachToRoot false, so the caller must add getRoot() to a
    // view hierarchy itself.
    return ViewDataBinding.<ThreeTextItemBinding>inflateInternal(inflater, LayoutIds.three_text_item, null, false, component);
  }


  /**
   * Returns mItem, which stays null until a subclass assigns it.
   */
  public TitledDialogView getItem() {

      return mItem;

  }
}
