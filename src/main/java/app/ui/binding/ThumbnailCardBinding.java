/*
 * Abstract base for a card binding with a rounded-corner thumbnail, a title and a subtitle. Its
 * InstructionBox model is set through the abstract setCardModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.banner.InstructionBox;

import com.solvodex.app.common.RoundedCornerImageView;

public abstract class ThumbnailCardBinding extends ViewDataBinding {

    public final ConstraintLayout contentContainer;
    public final RoundedCornerImageView thumbnail;
    public final TextView titleView;
    public final TextView subtitleView;
    /** Shadow for *cardModel*/
    protected InstructionBox cardModel;

    protected ThumbnailCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , RoundedCornerImageView thumbnail
        , TextView titleView
        , TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The constructor parameter named root is exposed as contentContainer, so code that needs
        // the card's layout must use that field.
        this.contentContainer = root;
        this.thumbnail = thumbnail;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setCardModel(InstructionBox cardModel);
}
