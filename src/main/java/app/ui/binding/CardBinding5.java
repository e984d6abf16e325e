/*
 * Binds a ButtonModel to a card with a single title, so the card background, the title text and
 * its colour, and the card's click action all follow the model. setViewModel observes the model as
 * local field 0, marks bit 0 dirty and schedules a rebind. A whole-object change notification from
 * the model marks the same bit through onFieldChange. executeBindings takes and clears the dirty
 * bits under the object's lock, then reads title, tap action and selection from the model and
 * pushes them to the two views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.BindingAdapters;
import app.button.ButtonModel;
import app.layout.TextViewUtils;
import app.res.ColorRes;

public class CardBinding5 extends SingleItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // bit 0: view model, bit 1: full rebind
  private long mDirtyFlags = -1L;

  @NonNull
  private final CardView card;

  @NonNull
  private final TextView titleView;

  @Override
  public void setViewModel(@Nullable ButtonModel viewModel) {
    // Registering under local field 0 routes later notifications from this model to onFieldChange
    // with id 0, and stops observing whatever model was registered there before.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Id 2 is the same variable id that setVariable accepts, so observers of this binding learn
    // that the view model changed.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public CardBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The layout maps to two binding slots, the card at 0 and the title at 1, with no included
    // layouts and no extra id lookups.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CardBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
    );
    this.card = (CardView) bindings[0];
    this.card.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    setRootTag(root);
    // Setting only the full-rebind bit makes the first executeBindings pass fill every view, even
    // before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setViewModel((ButtonModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeButtonModel((ButtonModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, the whole-object notification, marks the model dirty. A notification for any
   * other property id returns false and leaves the flags untouched.
   */
  private boolean onChangeButtonModel(ButtonModel ButtonModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    java.lang.Boolean SelectedItem = null;
    boolean selected = false;
    String viewModelTitle = null;
    TapAction viewModelTapAction = null;
      // Copying and zeroing the flags under the lock means a change that arrives while the views
      // are being written sets a fresh bit and triggers another pass instead of being lost.
      synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
      }
    ButtonModel viewModel = this.viewModel;
    int titleViewTextColor = 0;
    int cardBackgroundColor = 0;

    if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                    viewModelTapAction = viewModel.getTapAction();
                    SelectedItem = viewModel.isSelected();
                }
            // A null model or a null selection unboxes to false, so the card falls back to the
            // unselected colours.
            selected = ViewDataBinding.safeUnbox(SelectedItem);
            if((dirtyFlags & 0x3L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // Selection swaps the palette. For example, isSelected() returning true gives
                // titleViewTextColor from ColorRes.surface and cardBackgroundColor from
                // ColorRes.accent, while false gives ColorRes.text on ColorRes.surface.
                titleViewTextColor = ViewDataBinding.getColorFromResource(titleView, selected ? ColorRes.surface : ColorRes.text);
                cardBackgroundColor = ViewDataBinding.getColorFromResource(card, selected ? ColorRes.accent : ColorRes.surface);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // With no model, the click action and the title are both null and are passed on as null.
        BindingAdapters.bindOnClick(this.card, viewModelTapAction);
        this.card.setCardBackgroundColor(cardBackgroundColor);
        TextViewUtils.setTextIfChanged(this.titleView, viewModelTitle);
        this.titleView.setTextColor(titleViewTextColor);
    }
  }
}
