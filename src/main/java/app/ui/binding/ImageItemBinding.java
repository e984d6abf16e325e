/*
 * Base binding for an item layout with a single image view and a nullable Accessory item. It
 * declares no setter, so storing mItem and drawing it is up to a subclass such as ItemBinding4.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.accessory.Accessory;

public abstract class ImageItemBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final ImageView image;
    // variables
    @Nullable
    protected Accessory mItem;

    protected ImageItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView image
        ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }
}
