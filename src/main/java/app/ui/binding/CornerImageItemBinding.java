/*
 * Abstract data-binding base for a list item with a rounded-corner image. It forwards the binding
 * component, root and local field count to ViewDataBinding and exposes four child views as public
 * final fields for direct access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solvodex.app.common.RoundedCornerImageView;
import brarorex.QuestionViewModel;

public abstract class CornerImageItemBinding extends ViewDataBinding {

    /**
     * Typed for a QuestionViewModel, but this class declares no setter, so any assignment has to
     * come from a subclass.
     */
    protected QuestionViewModel mViewModel;
    protected CornerImageItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, RoundedCornerImageView cornerImage, TextView titleView, ConstraintLayout rootLayout) {
            super(bindingComponent, root, localFieldCount);
            this.imageView = imageView;
            this.cornerImage = cornerImage;
            this.titleView = titleView;
            this.rootLayout = rootLayout;
        }
        public final ImageView imageView;
        public final RoundedCornerImageView cornerImage;
        public final TextView titleView;
        public final ConstraintLayout rootLayout;

}
