/*
 * Binds one ButtonModel to a single TextView, using its icon as the start drawable, its tap action
 * as the click handler, its title as the text and its hidden flag as the visibility.
 * setViewModel() and the model's change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings() then takes and clears those bits under the lock, and pushes all four values to
 * the label if either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.action.TapAction;
import app.binding2.ViewBindings;
import app.button.ButtonModel;
import app.property.ImageResource;
import app.layout.TextViewUtils;

public class ItemTitleBinding2 extends ItemBinding6 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    // One bit per observed field; 0x2 requests a full rebind.
    private long mDirtyFlags = -1;
    /**
     * The layout's only bound view, taken from slot 0 of the array that mapBindings() fills for a
     * single binding.
     */
    private final TextView mLabel;

    public ItemTitleBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    private ItemTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only id 0, the view model, is ever
        // registered.
        super(bindingComponent, root, 1);
        this.mLabel = (TextView) bindings[0];
        // Clears the tag that mapBindings() used to find this view.
        this.mLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x2 is inside the only mask executeBindings() tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before the constructor's
            // invalidateAll() replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ButtonModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ButtonModel Item, int fieldId) {
        // Only fieldId 0 marks the model dirty; any other property id returns false, so no rebind
        // is requested for it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setViewModel((ButtonModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ButtonModel ViewModel) {
        // Moves the change listener for local field 0 onto the new model so its notifications
        // reach onFieldChange(); a null model just drops the old listener.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a change arriving while bindings
            // run sets fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonModel item = this.viewModel;
        TapAction Source = null;
        ImageResource IndicatorImageSrc = null;
        boolean BadgeHidden = false;
        String text = null;
        // 0x3 covers both bits, so any change rebinds icon, click action, text and visibility
        // together. A null item leaves every value null and passes null into safeUnbox().
        if ((dirtyFlags & 0x3L) != 0) {
            BadgeHidden = ViewDataBinding.safeUnbox(item != null ? item.isHidden() : null);

            Source = item != null ? item.getAction() : null;
            IndicatorImageSrc = item != null ? item.getIcon() : null;
            text = item != null ? item.getTitle() : null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.bindDrawableStart(this.mLabel, IndicatorImageSrc);

            ViewBindings.bindOnClick(this.mLabel, Source);

            TextViewUtils.setTextIfChanged(this.mLabel, text);
            ViewBindings.bindHidden(this.mLabel, BadgeHidden);
        }
    }
}
