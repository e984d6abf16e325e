/*
 * Binds a ButtonModel to a ConstraintLayout holding a Button and an ImageView icon. setViewModel
 * stores the model in the inherited content field, listens to it and sets bit 0x1. executeBindings
 * then binds the button's text state and hides the icon unless the model reports itself selected.
 * Any dirty bit, whether from the model or from invalidateAll's 0x2, rebinds both views together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingDispatcher;
import app.binding2.ViewBindings;
import app.button.ButtonModel;

public class SelectableButtonBinding extends ContentBinding3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            null;

    private static final SparseIntArray VIEW_IDS = null;


    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final Button button;
    @NonNull
    private final ImageView icon;

    private long dirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public SelectableButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root layout, the button and the icon, at indexes 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private SelectableButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    private boolean onChangeSelectedItem(ButtonModel SelectedItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;

            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.button.ButtonModel selectedItem = this.content;
        // 0x3 covers both the model bit 0x1 and the full-rebind bit 0x2, so either one refreshes
        // the button and the icon.
        long selectedItemDirty = dirtyFlags & 0x3L;
        boolean selectedItemIsHidden = false;

        // Example: a model whose isSelected is true gives hidden false, so the icon shows. A false
        // or null result, or no model at all, unboxes to false and gives hidden true.
        if (selectedItemDirty != 0) {
                // read selectedItem.isSelected()
                selectedItemIsHidden = !(ViewDataBinding.safeUnbox(selectedItem != null ? selectedItem.isSelected() : null));
        }
        if (selectedItemDirty != 0) {
                BindingDispatcher.bindTextState(this.button, selectedItem);
                ViewBindings.bindHidden(this.icon, selectedItemIsHidden);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites all bits with 0x2, which the 0x3 mask in executeBindings always matches.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedItem((ButtonModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled; any other id returns false.
        if (2 == variableId) {
            setViewModel((app.button.ButtonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ButtonModel ViewModel) {
        // Registering on local id 0 makes later changes inside the model set 0x1 through
        // onChangeSelectedItem and schedule another pass.
        updateRegistration(0, ViewModel);
        this.content = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
