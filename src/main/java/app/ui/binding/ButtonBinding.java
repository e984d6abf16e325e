/*
 * Abstract data-binding holder for a layout with a floating action button and a text label. The
 * constructor passes setup to ViewDataBinding and keeps both views, while subclasses implement
 * setItem to bind the ButtonModel held in mItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.button.ButtonModel;

public abstract class ButtonBinding extends ViewDataBinding  {

    // views
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    public final android.widget.TextView label;
    // variables
    protected ButtonModel mItem;

    protected ButtonBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , android.widget.TextView label
        ) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.label = label;
    }
    public abstract void setItem(ButtonModel Item);
}
