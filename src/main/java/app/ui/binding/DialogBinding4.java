/*
 * Binds a dialog layout whose root FrameLayout contains an included delete-button layout, and
 * forwards a ButtonModel to that child as its label. A setter call or an observable change records
 * a bit in dirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * under the lock, pushes the model to the child only when the model bit or the invalidate-all bit
 * is set, and always runs the child's pending bindings. The included binding is invalidated and
 * checked for pending work together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.button.ButtonModel;
import app.res.LayoutIds;

public class DialogBinding4 extends AbstractDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are two binding slots: slot 0 is the root FrameLayout, and per setIncludes the
        // delete-button layout included inside it goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"common_dialog_delete_button"},
            new int[] {1},
            new int[] {LayoutIds.common_dialog_delete_button});
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout container;

    public DialogBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (LabeledTextFieldBinding) bindings[1]
            );
        setContainedBinding(this.deleteButton);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate-all bit. It replaces any pending bits rather than adding to
            // them, because it alone already matches the only mask in executeBindings.
            dirtyFlags = 0x4L;
        }
        deleteButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (deleteButton.hasPendingBindings()) {
            return true;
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

    public void setViewModel(@Nullable ButtonModel ViewModel) {
        // Slot 0 starts observing the new model in place of the old one, so a later change
        // notification from it reaches onChangeViewModel.
        this.updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ButtonModel) object, fieldId);
            case 1 :
                return onChangeDeleteButton((LabeledTextFieldBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ButtonModel ViewModel, int fieldId) {
        // Only notifications with fieldId 0 mark the model dirty; any other property id returns
        // false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeleteButton(LabeledTextFieldBinding DeleteButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ButtonModel viewModel = this.viewModel;
    // Mask 0x5 is the model bit plus the invalidate-all bit. For example, after setViewModel the
    // flags are 0x1, and 0x1 & 0x5 = 1, so the label is pushed. A child change alone (0x2) skips
    // this step, and only the executeBindingsOn call below acts.
    if ((dirtyFlags & 0x5L) != 0) {
            this.deleteButton.setLabel(viewModel);
    }
        ViewDataBinding.executeBindingsOn(deleteButton);
    }
    // pending-change bits; all set at first so the first pass binds everything
    private  long dirtyFlags = 0xffffffffffffffffL;
}
