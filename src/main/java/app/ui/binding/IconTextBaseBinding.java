/*
 * Holds an icon ImageView and a TextView for a layout tied to a ButtonModel; subclasses implement
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.button.ButtonModel;

public abstract class IconTextBaseBinding extends ViewDataBinding {

    /**
     * Starts null, and only subclasses assign it.
     */
    protected ButtonModel viewModel;

    public final ImageView iconView;
    public final TextView textView;

    protected IconTextBaseBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, ImageView iconView,
                                      TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.textView = textView;
    }

    public abstract void setViewModel(ButtonModel ViewModel);

}
