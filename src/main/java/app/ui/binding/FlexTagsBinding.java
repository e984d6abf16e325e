/*
 * Abstract holder for the flex_tags layout, with a FlexboxLayout for the tags and a title text. It
 * also holds a Section that subclasses bind through setTags. inflate and inflateInternal create
 * the layout and return its binding cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import app.obrorix.Section;
import app.res.LayoutIds;

public abstract class FlexTagsBinding extends ViewDataBinding {

    @NonNull
    public final FlexboxLayout tagsContainer;
    @NonNull
    public final TextView title;
    @Nullable
    protected Section tags;

    protected FlexTagsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FlexboxLayout tagsContainer
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagsContainer = tagsContainer;
        this.title = title;
    }

    @NonNull
    public static FlexTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the default component from DataBindingUtil, so callers can inflate without
        // supplying one.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlexTagsBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
        // attachToParent decides whether the inflated root is added to parent; the cast throws
        // ClassCastException if the layout yields another binding type.
        return (FlexTagsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.flex_tags, parent, attachToParent, _bindingComponent);
    }


    public abstract void setTags(@Nullable Section Tags);
}
