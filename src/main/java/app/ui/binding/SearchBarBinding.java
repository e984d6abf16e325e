/*
 * Abstract binding for the search bar layout, with an included ProgressTextBinding, an input
 * field, several text views and a container. It also holds a DeletionDialogModel field for a
 * subclass to bind. The static inflate methods create an instance from AppResourceIds.SEARCH_BAR.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.accountdeletion.DeletionDialogModel;
import app.res.AppResourceIds;

public abstract class SearchBarBinding extends ViewDataBinding {

    protected DeletionDialogModel mModel;

    /**
     * This is the binding of an included layout, not a plain view.
     */
    public final ProgressTextBinding actionsView;

    public final EditText searchInput;

    public final TextView hintView;

    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public final TextView labelView;

    public final TextView valueView;

    public final TextView footerView;

    protected SearchBarBinding(Object localFieldCount, View component, int i, ProgressTextBinding actionsView, EditText searchInput, TextView hintView, androidx.constraintlayout.widget.ConstraintLayout containerLayout, TextView labelView, TextView valueView, TextView footerView) {
        super(localFieldCount, component, i);
        this.actionsView = actionsView;
        this.searchInput = searchInput;
        this.hintView = hintView;
        this.containerLayout = containerLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.footerView = footerView;
    }

    public static SearchBarBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component set through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchBarBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The layout is inflated with no parent and is not attached, so the caller must add
        // getRoot() to a view hierarchy. The cast throws ClassCastException if the layout's
        // binding is not this type.
        return (SearchBarBinding) ViewDataBinding.inflateInternal(inflater, AppResourceIds.SEARCH_BAR, null, false, bindingComponent);
    }

    public abstract void setModel(DeletionDialogModel model);
}
