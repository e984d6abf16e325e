/*
 * Declares the views of a scrollable layout: a NestedScrollView, a text view and three included
 * bindings for header, detail section and footer list. It also holds a ScrollContentModel variable
 * that a subclass sets through setModel. inflate builds it from the scroll content layout without
 * a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import scroll.ScrollContentModel;

/**
 * Databinding
 */
public abstract class ScrollContentBinding extends ViewDataBinding {

    /**
     * Views
     */
    public final HeaderBinding3 headerBinding;

    /**
     * Header, detail and footer are bindings of included layouts, so their own views are reached
     * through these objects.
     */
    public final RecyclerSectionBinding detailBinding;

    public final RecyclerListBinding footerBinding;

    public final NestedScrollView scrollView;

    public final TextView contentView;

    /**
     * Variables
     */
    protected ScrollContentModel mModel;

    /**
     * Constructor
     */
    protected ScrollContentBinding(Object bindingComponent, View root, int localFieldCount
            , HeaderBinding3 headerBinding
            , RecyclerSectionBinding detailBinding
            , RecyclerListBinding footerBinding
            , NestedScrollView scrollView
            , TextView contentView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.detailBinding = detailBinding;
        this.footerBinding = footerBinding;
        this.scrollView = scrollView;
        this.contentView = contentView;
    }

    public abstract void setModel(ScrollContentModel model);

    public static ScrollContentBinding inflate(LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static ScrollContentBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // A null parent with attachToRoot false leaves attaching the root to the caller.
        return (ScrollContentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.scrollContentLayout,
                null, false, bindingComponent);
    }

}
