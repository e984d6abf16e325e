package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.button.ButtonModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instance of the abstract class is not of the exact same type as binding object
 */
public abstract class FloatingActionBinding extends ViewDataBinding {

    protected ButtonModel mViewModel;
    /**
     * Holds the button and its label; a subclass binds a ButtonModel into them.
     */
    protected FloatingActionBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton addButton, TextView labelView) {
            super(bindingComponent, root, localFieldCount);
            this.addButton = addButton;
            this.labelView = labelView;
        }
        public final FloatingActionButton addButton;
        public final TextView labelView;

    public abstract void setViewModel( ButtonModel ViewModel);
    /** Inflates and binds the layout without the need for prior binding

     @param inflater The LayoutInflater used to inflate the view

     @return The inflated binding component
     */
    public static FloatingActionBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /** Inflates and binds the layout without the need for prior binding

     @param inflater The LayoutInflater used to inflate the view

     @return The inflated binding component
     */
    @Deprecated
    public static FloatingActionBinding inflate(LayoutInflater inflater,
                                                Object bindingComponent) {
        // Inflated with no parent and not attached, so the caller must add the root view itself;
        // no layout params come from a parent.
        return (FloatingActionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.floatingAction, null, false, bindingComponent);
    }

}
