/*
 * Declares the views and the single model variable of the dialog layout. A subclass assigns them
 * and implements setModel. inflate builds the binding from the dialog layout with no parent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.ui3.ProfessionPickerItem;

/**
 * Views of the dialog layout, fixed once constructed; input and deleteButtonBinding are bindings of
 * included layouts.
 */
public abstract class DialogBinding extends ViewDataBinding {

    /**
     * Views
     */
    public final TextView labelView;

    /**
     * A plain View whose visibility ArticleDialogBinding drives from the secondary button's hidden
     * flag.
     */
    public final View separatorView;

    public final EditTextBinding input;

    public final TextView titleView;

    public final LabeledTextFieldBinding deleteButtonBinding;

    /**
     * Found by view id rather than a binding tag; no binding writes to it.
     */
    public final View bottomSpace;

    /**
     * Variables
     */
    protected ProfessionPickerItem mArticle;

    /**
     * Constructor
     */
    protected DialogBinding(Object bindingComponent, View root, int localFieldCount
            , TextView labelView
            , View separatorView
            , LabeledTextFieldBinding deleteButtonBinding
            , TextView titleView
            , EditTextBinding input
            , View bottomSpace
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.separatorView = separatorView;
        this.input = input;
        this.titleView = titleView;
        this.deleteButtonBinding = deleteButtonBinding;
        this.bottomSpace = bottomSpace;
    }

    public abstract void setModel(ProfessionPickerItem model);

    /**
     * Delegates with the default component from DataBindingUtil.
     */
    public static DialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static DialogBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // A null parent with attachToRoot false leaves attaching the returned root to the caller;
        // the cast expects the layout to yield a DialogBinding.
        return (DialogBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.dialogLayout,
                null, false, bindingComponent);
    }
}
