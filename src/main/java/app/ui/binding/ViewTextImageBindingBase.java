/*
 * Holds a divider view, a text view and an image view with a ProjectStatusItem field for a
 * subclass. Unlike the other base bindings here, it declares no setter for the model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.items.ProjectStatusItem;

/**
 * Databinding abstract superclass.
 */
public abstract class ViewTextImageBindingBase extends ViewDataBinding {

    protected ProjectStatusItem mModel;

    public final View dividerView;

    public final TextView textView;

    public final ImageView imageView;

    protected ViewTextImageBindingBase(Object localFieldCount, View component, int i, View dividerView, TextView textView, ImageView imageView) {
        super(localFieldCount, component, i);
        this.dividerView = dividerView;
        this.textView = textView;
        this.imageView = imageView;
    }
}
