/*
 * Abstract data-binding base for the content_item layout: it keeps the container view and an
 * AccountSection in content, which a concrete subclass binds through setContent. Callers get an
 * instance from inflate, which hands the layout id, the parent and the attach flag to
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.AccountSection;
import app.res.AppResourceIds;

public abstract class ContentItemBinding extends ViewDataBinding {

    public final View container;

    protected AccountSection content;

    protected ContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public static ContentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() as the component. The overload below takes it explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent() );
    }
    /**
     * root and attachToRoot are passed through unchanged. The cast assumes that the layout's
     * binding is a ContentItemBinding subclass.
     */
    @Deprecated
    public static ContentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return (ContentItemBinding)ViewDataBinding.inflateInternal(inflater, AppResourceIds.content_item, root, attachToRoot,
            component);
    }

    public abstract void setContent(AccountSection content);
}
