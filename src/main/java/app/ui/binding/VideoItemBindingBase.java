/*
 * Holds the CarouselItem variable that VideoItemBinding sets and reads, and passes the local field
 * count on for observable registration.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.carousel.CarouselItem;

public abstract class VideoItemBindingBase extends ViewDataBinding {

    /**
     * Variables
     */
    protected CarouselItem mVideo;

    /**
     * Constructor
     */
    protected VideoItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
