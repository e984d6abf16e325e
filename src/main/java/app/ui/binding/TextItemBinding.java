package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.AppResourceIds;
import app.text2.TextItem;

/**
 * Base for the text_item layout. The subclass binds the TextItem held in title.
 */
public abstract class TextItemBinding extends ViewDataBinding {

    protected TextItem title;

    protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() as the component. The overload below takes it explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return (TextItemBinding)ViewDataBinding.inflateInternal(inflater, AppResourceIds.text_item, root, attachToRoot,
            component);
    }

    public abstract void setTitle(TextItem title);
}
