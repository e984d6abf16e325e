/*
 * Abstract binding base for a shimmer placeholder layout. It forwards the binding component, root
 * and local field count to ViewDataBinding and exposes two divider views and the
 * ShimmerFrameLayout as public final fields. setViewModel, which takes a HiddenToggleItem, is left
 * to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.form.HiddenToggleItem;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Instance of the abstract class is not of the exact same type as binding object
 */
public abstract class ShimmerBinding extends ViewDataBinding {

    protected HiddenToggleItem mViewModel;
    protected ShimmerBinding(Object bindingComponent, View root, int localFieldCount, View topDivider, View bottomDivider, ShimmerFrameLayout shimmerLayout) {
            super(bindingComponent, root, localFieldCount);
            this.topDivider = topDivider;
            this.bottomDivider = bottomDivider;
            this.shimmerLayout = shimmerLayout;
        }
        public final View topDivider;
        public final View bottomDivider;
        public final ShimmerFrameLayout shimmerLayout;

    public abstract void setViewModel( HiddenToggleItem ViewModel);

}
