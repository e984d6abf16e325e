/*
 * Declares the binding type for a list row with an icon and a label, plus a slot for a button view
 * model. Concrete subclasses supply setViewModel, and the static inflate methods build an instance
 * from the button list item layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.buttonlist.ButtonViewModel;
import app.res.LayoutIds;

public abstract class ButtonListItemBinding extends ViewDataBinding  {

    // views
    public final android.widget.ImageView icon;
    public final android.widget.TextView label;
    // variables
    protected ButtonViewModel mViewModel;

    protected ButtonListItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView label
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }
    public static ButtonListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ButtonListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Passes the caller's parent and attachToRoot through, so the parent's layout parameters
        // can apply when a parent is given.
        return (ButtonListItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.BUTTON_LIST_ITEM, root, attachToRoot, bindingComponent);
    }
    public abstract void setViewModel(ButtonViewModel ViewModel);
}
