/*
 * Abstract data-binding holder for three text views, a title, a subtitle and a caption, which
 * subclasses fill from a ProductDialogModel kept in the protected field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.product.detail.ProductDialogModel;

public abstract class TripleTextBinding extends androidx.databinding.ViewDataBinding {

    public final TextView captionText;
    public final TextView subtitleText;
    public final TextView titleText;
    protected ProductDialogModel viewModel;

    /**
     * Arguments come in caption, subtitle, title order; swapping these same-typed views would
     * still compile but bind the wrong text.
     */
    protected TripleTextBinding(Object bindingComponent, View root, int localFieldCount
        , TextView captionText
        , TextView subtitleText
        , TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }


}
