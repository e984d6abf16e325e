/*
 * Base for a row binding with a left and a right ImageView and a nullable RowViewModel item. The
 * views are fixed at construction, and the subclass implements setItem to store the item and
 * schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.productdetails3.RowViewModel;

public abstract class AbstractIconRowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @Nullable
    protected RowViewModel item;

    protected AbstractIconRowBinding(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount, @NonNull ImageView leftIcon,@NonNull ImageView rightIcon) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
    public abstract void setItem(@Nullable RowViewModel Item);
}
