/*
 * Declares a layout holding one TextView bound to a Section; a subclass implements setModel.
 * inflate builds the binding from the single-text layout under the given parent with the caller's
 * attach choice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.page.Section;
import app.res.LayoutIds;

/**
 * Databinding
 */
public abstract class SingleTextBinding extends ViewDataBinding {

    /**
     * Views
     */
    public final TextView textView;

    /**
     * Variables
     */
    protected Section mModel;

    /**
     * Constructor
     */
    protected SingleTextBinding(Object bindingComponent, View root, int localFieldCount
            , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setModel(Section model);

    public static SingleTextBinding inflate(LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static SingleTextBinding inflate(LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object bindingComponent) {
        // The cast expects the single-text layout to yield a SingleTextBinding.
        return (SingleTextBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.singleTextLayout,
                root, attachToRoot, bindingComponent);
    }

}
