/*
 * Base binding for a layout with a RecyclerView and a title TextView, both exposed as non-null
 * final fields, holding an AccessorySection for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.accessory.AccessorySection;

public abstract class RecyclerTextBinding extends ViewDataBinding {

    protected AccessorySection viewModel;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    protected RecyclerTextBinding(Object _bindingComponent, View _root,
                        int _localFieldCount, RecyclerView recyclerView, TextView titleView) {
            super(_bindingComponent, _root, _localFieldCount);
            this.recyclerView = recyclerView;
            this.titleView = titleView;
    }

    /**
     * Declared nullable, so implementations must accept null to clear the bound section.
     */
    public abstract void setViewModel(@Nullable AccessorySection model);
}
