/*
 * Abstract holder for a layout with an image, a title and a subtitle, plus a PageViewModel field
 * that subclasses can bind; it declares no setter and no inflate helpers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import onboarding.PageViewModel;

public abstract class SummaryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @Nullable
    protected PageViewModel pageViewModel;

    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView title
        , TextView subtitle
        ) {
        // Only stores the three located views after the base class is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }
}
