/*
 * Binds a card item layout. It holds eight views of that layout as final fields and a bindable
 * ToolbarModel. Its static inflate methods build the layout through the data binding runtime: the
 * three-argument form passes the default binding component to the four-argument form, which
 * inflates LayoutIds.cardItem. The concrete subclass the runtime returns supplies setModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.content.ToolbarModel;
import app.res.LayoutIds;

public abstract class CardBinding6 extends ViewDataBinding {

    @Bindable
    protected ToolbarModel model;

    @NonNull
    public final CardView bottomViewContainer;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ImageView checkmark;

    @NonNull
    public final FrameLayout toolbarContent;

    @NonNull
    public final ImageView overlay;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Stores the views in argument order under different names: card becomes bottomViewContainer,
     * frame becomes toolbarContent and caption becomes toolbarTitle, so callers must pass them in
     * exactly this sequence.
     */
    protected CardBinding6(Object bindingComponent, View root, int localFieldCount
        , CardView card
        , ImageView image
        , ConstraintLayout container
        , ImageView badge
        , ImageView checkmark
        , FrameLayout frame
        , ImageView overlay
        , TextView caption
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomViewContainer = card;
        this.image = image;
        this.container = container;
        this.badge = badge;
        this.checkmark = checkmark;
        this.toolbarContent = frame;
        this.overlay = overlay;
        this.toolbarTitle = caption;
    }

    @NonNull
    public static CardBinding6 inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardBinding6 inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot follows LayoutInflater. With a non-null root and false, root only supplies
        // layout parameters and the card is not added to it.
        return inflateInternal(inflater, LayoutIds.cardItem, root, attachToRoot, bindingComponent);
    }

    public abstract void setModel(@Nullable ToolbarModel model);

    /**
     * Returns the model field as it stands, which is null until a value is stored there.
     */
    public ToolbarModel getModel() {
        return model;
    }
}
