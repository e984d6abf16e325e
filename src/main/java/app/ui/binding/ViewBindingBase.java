/*
 * Abstract base for bindings that show a MessageView through one TextView. It holds the label view
 * and the item that subclasses store in setItem, and it inflates a binding from
 * LayoutIds.messageItem.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dialog2.MessageView;
import app.res.LayoutIds;

public abstract class ViewBindingBase extends ViewDataBinding {
    public final TextView label;
    protected MessageView item;

    protected ViewBindingBase(Object bindingComponent, View rootView, int localFieldCount, TextView label) {
        super(bindingComponent, rootView, localFieldCount);
        this.label = label;
    }

    public static ViewBindingBase inflate(LayoutInflater inflater) {
        Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, component);
    }
    public abstract void setItem(MessageView item);


    @Deprecated
    public static ViewBindingBase inflate(LayoutInflater inflater, Object component) {
        return (ViewBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.messageItem, null, false, component);
    }
}
