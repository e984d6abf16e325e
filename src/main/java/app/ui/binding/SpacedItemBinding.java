/*
 * Binding base for a banner-style item layout. It has a close button, a right button, primary and
 * secondary texts, a spacer and a ConstraintLayout root, and is bound to a
 * RightButtonBannerContract. Static inflate methods create it from the spaced item layout
 * resource, and getViewModel exposes the current model.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.banner.RightButtonBannerContract;
import app.res.AppResourceIds;

public abstract class SpacedItemBinding extends ViewDataBinding {


    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView rightButton;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final ConstraintLayout toolbarRoot;

    @Nullable
    protected RightButtonBannerContract viewModel;

    /**
     * Parameters map to fields by position: imageStart becomes closeButton, imageEnd becomes
     * rightButton and rootLayout becomes toolbarRoot.
     */
    protected SpacedItemBinding(@NonNull Object boundContext, @NonNull View root, int localIds
            , @NonNull ImageView imageStart, @NonNull ImageView imageEnd, @NonNull Space space, @NonNull TextView primaryText, @NonNull TextView secondaryText
            , @NonNull ConstraintLayout rootLayout
    ) {
        super(boundContext, root, localIds);
        this.closeButton = imageStart;
        this.rightButton = imageEnd;
        this.space = space;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.toolbarRoot = rootLayout;
    }

    @NonNull
    public static SpacedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpacedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object boundContext) {
        // When attachToRoot is true, the inflated views are added to root. Otherwise root, if
        // given, only supplies layout parameters.
        return (SpacedItemBinding) ViewDataBinding.inflateInternal(inflater, AppResourceIds.spacedItemLayout, root, attachToRoot, boundContext);
    }

    public abstract void setViewModel(RightButtonBannerContract viewModel);


    /**
     * Returns the nullable viewModel field directly, with no copy or default value.
     */
    public RightButtonBannerContract getViewModel() {

        return viewModel;

    }
}
