/*
 * Abstract binding for a layout with one EditText and one label, driven by a TextFieldContent
 * model. Callers build it through the static inflate methods, which resolve the layout by
 * LayoutIds.EDIT_TEXT. A concrete subclass implements setModel, and getModel hands back whatever
 * model that subclass last stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.infotip.TextFieldContent;

public abstract class EditTextBinding3 extends ViewDataBinding {

    /**
     * Uses the default binding component from DataBindingUtil; attachToRoot decides whether the
     * inflated view is added to root.
     */
    public static EditTextBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditTextBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EditTextBinding3>inflateInternal(inflater,
                LayoutIds.EDIT_TEXT, root, attachToRoot, component);
    }

    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView label;
    @Bindable
    protected TextFieldContent model;

    /**
     * The subclass supplies both views already looked up from the layout, and the final fields
     * keep them fixed for the binding's lifetime.
     */
    protected EditTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                               EditText editText, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.label = label;
    }

    public abstract void setModel(@Nullable TextFieldContent model);


    public TextFieldContent getModel() {

        return model;

    }
}
