/*
 * Binds an InstructionBox card model to a card with a thumbnail image, a title, a subtitle and a
 * text view fed from the model's close button. setCardModel observes the model in slot 1.
 * executeBindings reads the close button, title, image and subtitle, observes each in its own
 * slot, and updates only the views whose dirty bits are set. Bits 0x1 to 0x10 follow slots 0 to 4,
 * and 0x20 forces a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.banner.InstructionBox;
import app.property.ImageResource;
import app.binding2.BindingAdapters;
import app.binding2.TextBindingAdapters;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.text2.TextItem;
import app.res.ViewIds;

import com.solvodex.app.common.RoundedCornerImageView;

public class DialogBinding3 extends ThumbnailCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the content_layout id to index 5, so mapBindings finds that view by id and returns it
     * at bindings[5] for the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.content_layout, 5);
    }
    private final TextView titleText;
    private final CardView cardView;
    // one bit per observed object; the highest bit requests a full rebind
    private long mDirtyFlags = -1;
    public DialogBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Six views are mapped, but the superclass gets 5, the number of observable slots. Indices 5,
     * 1, 3 and 2 go up to the superclass as its layout, image and two text views.
     */
    private DialogBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[5]
            , (RoundedCornerImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.thumbnail.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        // Index 4 is kept locally; it shows the close button's text state and its style as an end
        // drawable.
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeCloseButton(ButtonModel CloseButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(IconModel Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubTitle(TextItem SubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(TextItem Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(InstructionBox ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * This binding has no child bindings, so pending work is just a non-zero dirty mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * The flags are read and cleared together under the lock, so a change notice arriving mid-pass
     * leaves its bit for the next pass.
     */
    @Override protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstructionBox cardModel = this.cardModel;
        ButtonModel closeButton = null;
        TextItem subTitle = null;
        ImageResource buttonStyle = null;
        IconModel image = null;
        TextItem title = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x23 joins the full rebind, the card model and the close button. The button style is
            // read from the close button but not observed on its own, so a style change reaches
            // the view only when the button or the card is flagged.
            if ((dirtyFlags & 0x23L) != 0) {
                    closeButton = ((cardModel) != (null)) ? cardModel.getCloseButton() : null;
                updateRegistration(0, closeButton);
                    buttonStyle = ((closeButton) != (null)) ? closeButton.getStyle() : null;
            }
            if ((dirtyFlags & 0x26L) != 0) {
                    title = ((cardModel) != (null)) ? cardModel.getTitle() : null;
                updateRegistration(2, title);
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                    image = ((cardModel) != (null)) ? cardModel.getImage() : null;
                updateRegistration(3, image);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    subTitle = ((cardModel) != (null)) ? cardModel.getSubTitle() : null;
                updateRegistration(4, subTitle);
            }
        }
        // Each view update repeats the mask of the value it uses. For example, a subtitle notice
        // sets 0x10, which matches only 0x32, so just subtitleView is rebound.
        if ((dirtyFlags & 0x2aL) != 0) {
            TextBindingAdapters.bindImageModel(this.thumbnail, image);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            BindingAdapters.bindDrawableEnd(this.titleText, buttonStyle);
            TextBindingAdapters.bindTextState(this.titleText, closeButton);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextBindingAdapters.bindTextModel(this.subtitleView, subTitle);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            TextBindingAdapters.bindTextModel(this.titleView, title);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setCardModel((InstructionBox) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardModel(InstructionBox CardModel) {
        updateRegistration(1, CardModel);
        this.cardModel = CardModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCloseButton((ButtonModel) object, fieldId);
            case 1 :
                return onChangeViewModel((InstructionBox) object, fieldId);
            case 2 :
                return onChangeTitle((TextItem) object, fieldId);
            case 3 :
                return onChangeImage((IconModel) object, fieldId);
            case 4 :
                return onChangeSubTitle((TextItem) object, fieldId);
        }
        return false;
    }
}
