/*
 * Holds a title TextView and a subtitle TextView bound to an ImageLabelActionItem. The view fields
 * are fixed by the protected constructor, and a subclass implements setItem, which supplies the
 * model kept in item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.form.ImageLabelActionItem;

abstract public class TwoLabelBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    protected ImageLabelActionItem item;

    protected TwoLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(ImageLabelActionItem Item) ;
}
