/*
 * Binding base for the room photos block. It holds seven bound views, including a nested
 * TwoButtonBinding for the empty state, and a nullable PhotosSection. RoomDetailBindingImpl
 * implements setItem and fills these views from the section's sub-models.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.roomdetails.photos.PhotosSection;

public abstract class RoomPhotosBinding extends ViewDataBinding {


    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView subtitleText;
    /**
     * This is a nested binding rather than a view, with its own variables and its own rebind
     * cycle.
     */
    @NonNull
    public final TwoButtonBinding emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView footerText;

    /**
     * Null until a section is supplied; the subclass reads it at the start of each binding pass.
     */
    @Nullable
    protected PhotosSection item;

    protected RoomPhotosBinding(@NonNull Object bindingComponent, @NonNull View rootView, int localFieldCount
            , @NonNull TextView titleText, @NonNull ImageView imageView, @NonNull TextView subtitleText, @NonNull TwoButtonBinding emptyView, @NonNull RecyclerView recyclerView
            , @NonNull TextView actionText, @NonNull TextView footerText
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.titleText = titleText;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.actionText = actionText;
        this.footerText = footerText;
    }

    public abstract void setItem(@Nullable PhotosSection model);
}
