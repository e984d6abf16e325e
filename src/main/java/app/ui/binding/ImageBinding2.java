/*
 * Abstract base for a layout binding that exposes one ImageView and keeps a FaqItem in the
 * protected imageModel field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.norlario.FaqItem;

public abstract class ImageBinding2 extends ViewDataBinding {

    public final ImageView image;
    /** Shadow for *imageModel*/
    protected FaqItem imageModel;

    protected ImageBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The image reference is stored as passed, with no null check.
        this.image = image;
    }
}
