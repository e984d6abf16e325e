/*
 * Abstract binding for an image item layout with a single ImageView and a bindable ImageTextView
 * model. The three-argument inflate supplies the default binding component and delegates to the
 * four-argument form, which inflates LayoutIds.imageItem through inflateInternal. setModel is left
 * to the concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.ui3.ImageTextView;

public abstract class ImageItemBinding2 extends ViewDataBinding {

    @Bindable
    protected ImageTextView model;

    @NonNull
    public final ImageView icon;

    protected ImageItemBinding2(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }

    @NonNull
    public static ImageItemBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageItemBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot follows LayoutInflater. When it is true and root is non-null, the item is
        // added to root; otherwise root only supplies layout parameters.
        return inflateInternal(inflater, LayoutIds.imageItem, root, attachToRoot, bindingComponent);
    }

    public abstract void setModel(@Nullable ImageTextView model);

}
