/*
 * Abstract binding for a plan item layout. It wraps an included PageIndicatorLayoutBinding,
 * exposed as content, with a bindable ProductDetailsViewModel2. inflate builds LayoutIds.planItem
 * with no parent. setItem is left to the concrete subclass, and getItem reads the stored field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.productdetails3.ProductDetailsViewModel2;
import app.res.LayoutIds;

public abstract class PlanItemBinding extends ViewDataBinding {

    @Bindable
    protected ProductDetailsViewModel2 viewModel;

    @NonNull
    public final PageIndicatorLayoutBinding content;

    protected PlanItemBinding(Object bindingComponent, View root, int localFieldCount
        , PageIndicatorLayoutBinding pageIndicator
        ) {
        super(bindingComponent, root, localFieldCount);
        this.content = pageIndicator;
    }

    @NonNull
    public static PlanItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlanItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object bindingComponent) {
        // A null parent and false mean the item is created detached and without parent layout
        // parameters, so the caller must add it to a view tree.
        return inflateInternal(inflater, LayoutIds.planItem, null, false, bindingComponent);
    }

    public abstract void setItem(@Nullable ProductDetailsViewModel2 viewModel);


    public ProductDetailsViewModel2 getItem() {

        return viewModel;

    }
}
