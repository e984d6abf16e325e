package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.settings2.SettingsSection;

/**
 * Instance of the abstract class is not of the exact same type as binding object
 */
public abstract class LinearItemBinding extends ViewDataBinding {

    protected SettingsSection mViewModel;
    /**
     * Holds a text view and a container; the subclass binds a SettingsSection into them.
     */
    protected LinearItemBinding(Object bindingComponent, View root, int localFieldCount, TextView textView, LinearLayout containerLayout) {
            super(bindingComponent, root, localFieldCount);
            this.textView = textView;
            this.containerLayout = containerLayout;
        }
        public final TextView textView;
        public final LinearLayout containerLayout;

    public abstract void setViewModel(SettingsSection settingsSection);
    /** Inflates and binds the layout without the need for prior binding

     @param inflater The LayoutInflater used to inflate the view
     @param root The parent view to use for layout params
     @param attachToRoot If true, attaches the inflated view to root

     @return The inflated binding component
     */
    public static LinearItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so any adapters registered there apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /** Inflates and binds the layout without the need for prior binding

     @param inflater The LayoutInflater used to inflate the view
     @param root The parent view to use for layout params
     @param attachToRoot If true, attaches the inflated view to root

     @return The inflated binding component
     */
    @Deprecated
    public static LinearItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only while LayoutIds.linearItem inflates to a LinearItemBinding subclass.
        return (LinearItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.linearItem, root, attachToRoot, bindingComponent);
    }

}
