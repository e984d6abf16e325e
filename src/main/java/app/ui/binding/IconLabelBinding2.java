/*
 * Abstract data-binding base exposing two ImageViews and a TextView from its layout, plus a
 * protected FilterItem view model slot for subclasses; the constructor only stores the views it is
 * handed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.projectlist.FilterItem;

public abstract class IconLabelBinding2 extends ViewDataBinding {


    protected FilterItem viewModel;
    protected IconLabelBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftIcon
        , ImageView rightIcon
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.textView = textView;
    }
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView textView;
}
