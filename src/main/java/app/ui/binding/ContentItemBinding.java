package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.f_2;
import androidx.databinding.m_2;

import app.account.AccountSection;
import res.AppResourceIds;

/**
 * Base for the content_item layout. container is fixed at construction, and the AccountSection
 * arrives through setContent.
 */
public abstract class ContentItemBinding extends m_2 {

    public final View container;

    protected AccountSection content;

    protected ContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public static ContentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses f_2.d() as the component. The overload below takes it explicitly.
        return inflate(inflater, root, attachToRoot, f_2.d() );
    }
    @Deprecated
    public static ContentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return (ContentItemBinding)m_2.I0(inflater, AppResourceIds.content_item, root, attachToRoot,
            component);
    }

    public abstract void setContent(AccountSection content);
}
